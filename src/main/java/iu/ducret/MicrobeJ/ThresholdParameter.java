package iu.ducret.MicrobeJ;

import java.io.Serializable;

/**
 * How the detection mask is thresholded: an AutoThresholder method, or a manual range of levels,
 * on a dark or bright background; scale is the zoom at which the outlines are traced and smoothed.
 */
public class ThresholdParameter implements Serializable {
  private static final long serialVersionUID = 1L;
  public final String method;
  public final boolean manual, darkBackground;
  public final double min, max;
  public final int scale;

  public ThresholdParameter(Parameter p) {
    method = p.getS("THRESHOLD_METHOD", "Default");
    darkBackground = p.getB("DARK_BACKGROUND", true);
    manual = p.getB("THRESHOLD_MANUAL", false);
    Range r = p.getRange("THRESHOLD_MIN", "THRESHOLD_MAX", 0, Double.MAX_VALUE);
    min = r.min;
    max = r.max;
    scale = p.getI("THRESHOLD_SCALE", 1);
  }
}
