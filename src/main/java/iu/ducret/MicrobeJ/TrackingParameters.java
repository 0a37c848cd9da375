package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.io.Serializable;

/**
 * Tracking of particles over time, as TimeParticlePanel writes it: mode, the step distance range
 * (pixels), the time resolution and the trajectory colour.
 */
public class TrackingParameters implements Serializable {
  private static final long serialVersionUID = 1L;
  public final boolean active;
  public final int mode;
  public final Range distance;
  public final double timeResolution;
  public final Color color;

  public TrackingParameters(Parameter p, ImCalibration calibration) {
    active = p.getB("TRACKING", false);
    mode = p.getI("TRACKING_MODE", 0);
    distance = p.getRange("DIST_MIN", "DIST_MAX", 0, 2);
    distance.factor(calibration.getRawDistance(1));
    timeResolution = p.getD("TIME_RESOLUTION", 1);
    color = p.getC("TRAJECTORY_COLOR", Color.green);
  }
}
