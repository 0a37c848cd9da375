package iu.ducret.MicrobeJ;

import java.io.Serializable;

/**
 * A point of float coordinates; z carries a third value (a depth or a normalized coordinate).
 */
public class FloatPoint implements Serializable {
  private static final long serialVersionUID = 1L;
  public float x;
  public float y;
  public float z;

  public FloatPoint() {
    this(0, 0);
  }

  public FloatPoint(double x, double y) {
    this.x = (float) x;
    this.y = (float) y;
  }

  public FloatPoint duplicate() {
    FloatPoint p = new FloatPoint(x, y);
    p.z = z;
    return p;
  }

  @Override
  public String toString() {
    return "(" + x + ", " + y + ")";
  }
}
