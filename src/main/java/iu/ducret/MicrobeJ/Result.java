package iu.ducret.MicrobeJ;

import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * A named table of rows (Data), shown with its icon.
 */
public class Result {
  public final String name;
  public final ImageIcon icon;
  public final ArrayList<Data> rows = new ArrayList<Data>();

  public Result(String name, ImageIcon icon) {
    this.name = name;
    this.icon = icon;
  }

  public void add(Data data) {
    rows.add(data);
  }
}
