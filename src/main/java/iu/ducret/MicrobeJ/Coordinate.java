package iu.ducret.MicrobeJ;

public class Coordinate {
  public final double x, y;

  public Coordinate(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getDist(Coordinate c) {
    return getDist(c.x, c.y);
  }

  public double getDist(double x, double y) {
    return Geometry.getDist(this.x, this.y, x, y);
  }

  /** Angle in radians at this point between a and b. */
  public double getAngle(Coordinate a, Coordinate b) {
    return Geometry.getAngle(a.x, a.y, x, y, b.x, b.y);
  }
}
