/*
 * Restyles scroll bars flat: a light grey thumb on a white track, with the arrow buttons shrunk to
 * nothing.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Flat scroll bar: a plain grey thumb on a white track, without arrow buttons.
 */
public class MicrobeJScrollBarUI extends BasicScrollBarUI {

  @Override
  protected void configureScrollBarColors() {
    super.configureScrollBarColors();
    thumbColor = Color.LIGHT_GRAY;
    trackColor = Color.WHITE;
  }

  @Override
  protected void paintThumb(Graphics g, JComponent c, Rectangle r) {
    g.setColor(thumbColor);
    // Inset 2 px on each side, so a 12 by 40 thumb area is painted 8 by 36.
    g.fillRect(r.x + 2, r.y + 2, r.width - 4, r.height - 4);
  }

  @Override
  protected JButton createDecreaseButton(int orientation) {
    return noButton();
  }

  @Override
  protected JButton createIncreaseButton(int orientation) {
    return noButton();
  }

  /**
   * The zero preferred size makes the layout give the arrow buttons no room, while the scroll bar
   * still holds button objects.
   */
  private JButton noButton() {
    JButton b = new JButton();
    b.setPreferredSize(new Dimension(0, 0));
    return b;
  }
}
