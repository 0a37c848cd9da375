package iu.ducret.MicrobeJ;

import ij.measure.Calibration;

import java.io.Serializable;

/**
 * Pixel size and origin of an image: turns pixel measures into calibrated ones and back.
 * The default is 1 pixel per unit, origin 0.
 */
public class ImCalibration implements Serializable {
  private static final long serialVersionUID = 1L;
  public double pixelWidth = 1, pixelHeight = 1, xOrigin, yOrigin;

  public ImCalibration() {
  }

  public ImCalibration(Calibration cal) {
    pixelWidth = cal.pixelWidth;
    pixelHeight = cal.pixelHeight;
    xOrigin = cal.xOrigin;
    yOrigin = cal.yOrigin;
  }

  /** Pixels to units. */
  public double getDistance(double d) {
    return d * pixelWidth;
  }

  /** A per-pixel measure (e.g. curvature) to per unit. */
  public double getInvDistance(double d) {
    return d / pixelWidth;
  }

  /** Units to pixels. */
  public double getRawDistance(double d) {
    return d / pixelWidth;
  }

  public double getX(double x) {
    return (x - xOrigin) * pixelWidth;
  }

  public double getY(double y) {
    return (y - yOrigin) * pixelHeight;
  }

  public Stat getStat(Stat s) {
    return scale(s, pixelWidth);
  }

  public Stat getInvStat(Stat s) {
    return scale(s, 1 / pixelWidth);
  }

  private static Stat scale(Stat s, double f) {
    return new Stat(s.min * f, s.max * f, s.mean * f, s.sd * f);
  }
}
