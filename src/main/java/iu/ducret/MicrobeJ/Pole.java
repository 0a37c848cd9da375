package iu.ducret.MicrobeJ;

import java.io.Serializable;

/**
 * A pole of an axis: its tip on the outline and its origin, the centre of the pole cap on the axis.
 */
public class Pole implements Serializable {
  private static final long serialVersionUID = 1L;
  public final FloatPoint tip;
  public final FloatPoint origin;
  private final int index;

  public Pole(FloatPoint tip, FloatPoint origin, int index) {
    this.tip = tip;
    this.origin = origin;
    this.index = index;
  }

  /** 0 for the first pole of the axis, 1 for the second. */
  public int getIndex() {
    return index;
  }

  public double getCenterDistWith(double x, double y) {
    return Geometry.getDist(origin.x, origin.y, x, y);
  }
}
