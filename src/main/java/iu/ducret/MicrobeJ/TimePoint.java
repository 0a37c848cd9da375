package iu.ducret.MicrobeJ;

/**
 * A point of a trajectory in time. TRAJECTORY_MODE names, by index (the TRAJECTORY_MODE key), how
 * a mobile particle is linked from frame to frame: to the nearest candidate, or along its
 * previous direction.
 */
public class TimePoint {
  public static final String[] TRAJECTORY_MODE = {"Nearest", "Directed"};
}
