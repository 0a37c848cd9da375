package iu.ducret.MicrobeJ;

/** A point of a trajectory; TRAJECTORY_MODE names how a particle is linked from frame to frame. */
public class TimePoint {
  public static final String[] TRAJECTORY_MODE = {"Nearest", "Directed"};
}
