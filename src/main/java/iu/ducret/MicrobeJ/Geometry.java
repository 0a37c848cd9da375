package iu.ducret.MicrobeJ;

/**
 * Plane geometry helpers; angles are in radians, measured at the middle point.
 */
public class Geometry {
  /** Smoothing filters of a time series; index 0 is none. */
  public static final String[] FILTER_NAME = {"None", "Mean", "Median"};

  public static double getDist(double x1, double y1, double x2, double y2) {
    return Math.hypot(x2 - x1, y2 - y1);
  }

  /** Angle at (x2,y2) between the points 1 and 3, in [0, pi]. */
  public static double getAngle(double x1, double y1, double x2, double y2, double x3, double y3) {
    return Math.abs(getSignedAngle(x1, y1, x2, y2, x3, y3));
  }

  /** Turn at (x2,y2) from point 1 to point 3, in [-pi, pi], positive counter-clockwise in x/y. */
  public static double getSignedAngle(double x1, double y1, double x2, double y2, double x3, double y3) {
    double ax = x1 - x2, ay = y1 - y2, bx = x3 - x2, by = y3 - y2;
    return Math.atan2(ax * by - ay * bx, ax * bx + ay * by);
  }

  /**
   * Pearson's r of the pixel pairs p[0][i], p[1][i]; NaN for fewer than two pairs or a flat
   * channel.
   */
  public static double getPearsonCoefficient(float[][] p) {
    int n = p[0].length;
    double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
    for (int i = 0; i < n; i++) {
      double x = p[0][i], y = p[1][i];
      sx += x;
      sy += y;
      sxx += x * x;
      syy += y * y;
      sxy += x * y;
    }
    double cov = sxy - sx * sy / n;
    return n < 2 ? Double.NaN : cov / Math.sqrt((sxx - sx * sx / n) * (syy - sy * sy / n));
  }
}
