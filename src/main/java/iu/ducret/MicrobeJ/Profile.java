package iu.ducret.MicrobeJ;

import ij.gui.PolygonRoi;
import ij.process.FloatPolygon;
import ij.process.ImageProcessor;

/**
 * The intensity profile along a polygon: one sample per pixel of length, each the mean (mode 0)
 * or the maximum (mode 1) across the width, with the sample coordinates.
 */
public class Profile {
  private static final int MAX = 1;
  private final DoublePolygon polygon;
  private final double[] profile, x, y;

  /** offset lengthens the line at both ends before sampling. */
  public Profile(ImageProcessor ip, DoublePolygon line, int width, int mode, int offset) {
    PolygonRoi roi = ImProcessor.getLine(line, offset);
    ImageProcessor straight = ImProcessor.straighten(ip, roi, width);
    FloatPolygon fp = roi.getFloatPolygon();
    int n = straight.getWidth();
    profile = new double[n];
    x = new double[n];
    y = new double[n];
    polygon = new DoublePolygon(PolygonRoi.POLYLINE);
    for (int i = 0; i < n; i++) {
      double v = mode == MAX ? -Double.MAX_VALUE : 0;
      for (int j = 0; j < straight.getHeight(); j++)
        v = mode == MAX ? Math.max(v, straight.getf(i, j)) : v + straight.getf(i, j) / straight.getHeight();
      profile[i] = v;
      x[i] = fp.xpoints[i];
      y[i] = fp.ypoints[i];
      polygon.addPoint(x[i], y[i]);
    }
  }

  /** The sampled path, one vertex per sample. */
  public DoublePolygon getPolygon() {
    return polygon;
  }

  public double[] getProfile() {
    return profile;
  }

  public double[] getX() {
    return x;
  }

  public double[] getY() {
    return y;
  }
}
