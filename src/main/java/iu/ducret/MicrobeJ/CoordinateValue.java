package iu.ducret.MicrobeJ;

/**
 * A point, written "x,y", with sub-values x and y.
 */
public class CoordinateValue extends Value {
  private static final long serialVersionUID = 1L;

  public CoordinateValue(double x, double y) {
    super(toString(x) + "," + toString(y));
    set("x", x);
    set("y", y);
  }
}
