package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * How the particles of one morphology are drawn on the overlay, read from the keys that
 * BacteriaPanelColor writes.
 */
public class Display implements Serializable {
  public final Layer boundary, accessory, rejected, side2, concentricAxis;
  public final Label label;

  public Display(Property p) {
    boundary = new Layer(p, "BOUNDARY", true, new Color(178, 255, 102));
    accessory = new Layer(p, "ACCESSORY", true, Color.yellow);
    rejected = new Layer(p, "REJECTED", false, Color.red);
    side2 = new Layer(p, "SIDE", false, Color.cyan);
    concentricAxis = new Layer(p, "CONCENTRIC", false, Color.magenta);
    label = new Label(p);
  }

  /** A drawn layer: DISPLAY_name switches it on, COLOR_name gives its colour. */
  public static class Layer implements Serializable {
    public final boolean active;
    public final Color color;

    Layer(Property p, String name, boolean active, Color color) {
      this.active = p.getB("DISPLAY_" + name, active);
      this.color = p.getC("COLOR_" + name, color);
    }
  }

  /** The label drawn beside each particle: the ';'-separated property names it shows. */
  public static class Label implements Serializable {
    public final String name;
    public final int offset;
    public final Font font;
    public final Color color;

    Label(Property p) {
      name = p.getS("LABEL", "");
      offset = p.getI("LABEL_OFFSET", 0);
      font = new Font(Font.SANS_SERIF, Font.PLAIN, p.getI("LABEL_SIZE", 12));
      color = p.getC("COLOR_LABEL", Color.white);
    }
  }
}
