package iu.ducret.MicrobeJ;

import javax.swing.ImageIcon;

/**
 * One tool of a multi-tool button: the icon, tooltip and text the button shows when it is chosen.
 */
public class EditTool {
  public final ImageIcon icon;
  public final String tooltip;
  public final String text;

  public EditTool(ImageIcon icon, String tooltip, String text) {
    this.icon = icon;
    this.tooltip = tooltip;
    this.text = text;
  }
}
