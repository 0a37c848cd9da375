package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * Shows a colour as the icon of a button; a click opens a colour chooser, and the chosen colour
 * is kept and passed to the listeners.
 */
public class ColorSelector {
  private final JButton button;
  private final ArrayList<ColorSelectorListener> listeners = new ArrayList<>();
  private Color color;

  public ColorSelector(JButton button) {
    this.button = button;
    button.addActionListener(e -> {
      Color c = JColorChooser.showDialog(button, "Color", color);
      if (c != null) {
        setColor(c);
        for (ColorSelectorListener l : listeners) l.selectColor(c);
      }
    });
  }

  public void addColorSelectorListener(ColorSelectorListener listener) {
    listeners.add(listener);
  }

  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
    BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    g.setColor(color);
    g.fillRect(0, 0, 10, 10);
    g.setColor(Color.GRAY);
    g.drawRect(0, 0, 9, 9);
    g.dispose();
    button.setIcon(new ImageIcon(img));
  }

  public void setEnabled(boolean enabled) {
    button.setEnabled(enabled);
  }
}
