package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Flat button marked with a small corner triangle: it holds several tools, chosen with the wheel.
 */
public class MicrobeJMultiButtonUI extends MicrobeJButtonUI {

  @Override
  public void paint(Graphics g, JComponent c) {
    super.paint(g, c);
    int w = c.getWidth() - 2, h = c.getHeight() - 2;
    g.setColor(Color.GRAY);
    g.fillPolygon(new int[]{w - 5, w, w}, new int[]{h, h - 5, h}, 3);
  }
}
