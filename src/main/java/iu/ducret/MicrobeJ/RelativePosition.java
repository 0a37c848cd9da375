/*
 * Describes where a point lies relative to a reference, for later measurement. The four-argument
 * constructor only records the offset and distance between two points and marks the axis-based
 * values NaN. The Axis constructor projects the point onto the axis' first polygon to get signed
 * distances to poles and centre, a side sign and 2-D relative coordinates measured from the chosen
 * pole. When the axis has polygon 13 it also finds a radius, a reference origin and an angle, and
 * setZPosition turns these into a depth and an arc position.
 */
package iu.ducret.MicrobeJ;

import java.io.Serializable;

/**
 * Relative position of a point to an axis
 * @see Axis
 *
 */
public class RelativePosition implements Serializable {

  public int index;
  public float dist;          // distance point to axis
  public float position;      // relative position along axis
  public float width;         // axis width
  public float length;        // axis length
  public float distPole1;     // distance point to first pole
  public float distPole2;     // distance point to second pole
  public float distSide;
  public float distAxis;      // distance point to reference point
  public float distCenter;    // distance point to center
  public float distOrth;      // signed distance point to orthogonal projection
  public float radius;        // radius at point
  public final FloatPoint cart;         // cartesian coordinate
  public final FloatPoint rel;          // bio-polar coordinate
  public final FloatPoint norm;         // normalized bio-polar coordinate
  public final FloatPoint ref;          // point of origin to calculate r,theta coordinate
  public float a;             // signed angle
  public float r;             // ratio of distAxis to radius
  public float p;
  public float t;             // angle in radians
  public float b;
  public float l;             // length
  public FloatPoint projection; // orthogonal projection

  /**
   * Point a is the origin and b the measured point: cart is b minus a. position, width, length and
   * distAxis are left at 0 rather than NaN, and projection stays null.
   */
  public RelativePosition(double xa, double ya, double xb, double yb) {
    cart = new FloatPoint(xb - xa, yb - ya);
    dist = (float) Geometry.getDist(xb, yb, xa, ya);
    l = Float.NaN;
    b = Float.NaN;
    t = Float.NaN;
    p = Float.NaN;
    r = Float.NaN;
    a = Float.NaN;
    radius = Float.NaN;
    distSide = Float.NaN;
    distOrth = Float.NaN;
    distCenter = Float.NaN;
    distPole2 = Float.NaN;
    distPole1 = Float.NaN;
    rel = new FloatPoint();
    norm = new FloatPoint();
    ref = new FloatPoint(xa,ya);
  }

  /**
   * The local ref shadows the final field; every branch must assign cart, rel and norm exactly
   * once, and the field ref is assigned from the local at the end.
   */
  public RelativePosition(Axis axis, double x, double y, int pole) {
    ImCalibration calib = axis.getCalibration();
    FloatPoint center = axis.getCenter();
    FloatPoint ref = center.duplicate();
    DoublePolygon poly = axis.get(0);
    // Without axis points, cart is taken from the centre; dist, position, width, length and the
    // angle values stay 0 and projection stays null.
    if (poly == null || poly.npoints <= 0) {
      cart = new FloatPoint(x - center.x, y - center.y);
      rel = new FloatPoint();
      norm = new FloatPoint();
      radius = Float.NaN;
      distSide = Float.NaN;
      distOrth = Float.NaN;
      distCenter = Float.NaN;
      distPole2 = Float.NaN;
      distPole1 = Float.NaN;
    } else {
      // As used here, proj[0..1] is the projected point, proj[2] its signed arc position from pole
      // 1, proj[3] the distance to the axis, proj[5] a flag and proj[6] the axis length.
      double[] proj = poly.getProjectionOrthogonal(x, y);
      projection = new FloatPoint(proj[0], proj[1]);
      distPole1 = (float) calib.getDistance(proj[2]);                      // distance from pole 1 to orthogonal projection signed
      distPole2 = (float) calib.getDistance(proj[6] - proj[2]);            // distance from pole 2 to orthogonal projection signed
      distCenter = (float) calib.getDistance((proj[6] / 2.0d) - proj[2]);  // distance from center of axis to orthogonal projection signed
      dist = (float) Math.abs(calib.getDistance(proj[3]));                 // distance shortest distance pixel to axis
      length = (float) calib.getDistance(proj[6]);                         // length of the axis
      width = (float) calib.getDistance(axis.getWidth());                  // width of the axis
      boolean relativeSign = true;
      // With the flag at 1 the side comes from the boundary distance; otherwise, with at least
      // three points, the side is positive when the point's angle at the end segment has the same
      // sign as the transversal axis' angle. With fewer points the sign stays positive.
      if (proj[5] == 1) {
        relativeSign = calib.getDistance(axis.getDistFromBoundary(projection.x, projection.y, x, y)) > 0;
      } else if (poly.npoints >= 3) {
        double a1;
        double a2;
        // A negative distPole1 means the projection falls before the first pole, so the first
        // segment and transversal axis 1 are used; otherwise the last end.
        if (distPole1 < 0) {
          a1 = Geometry.getSignedAngle(poly.xpoints[0], poly.ypoints[0], projection.x, projection.y, x, y);
          DoublePolygon l2 = axis.getTransversalAxis(1);
          a2 = Geometry.getSignedAngle(poly.xpoints[2], poly.ypoints[2], poly.xpoints[1], poly.ypoints[1], l2.xpoints[0], l2.ypoints[0]);
        } else {
          int v = poly.npoints - 1;
          a1 = Geometry.getSignedAngle(poly.xpoints[v], poly.ypoints[v], projection.x, projection.y, x, y);
          DoublePolygon l2 = axis.getTransversalAxis(v - 1);
          a2 = Geometry.getSignedAngle(poly.xpoints[v - 2], poly.ypoints[v - 2], poly.xpoints[v - 1],  poly.ypoints[v - 1], l2.xpoints[0], l2.ypoints[0]);
        }
        relativeSign = (a1 >= 0 && a2 >= 0) || (a1 < 0 && a2 < 0);
      }
      distOrth = relativeSign ? dist : -dist;                           // signed shortest distance pixel to axis
      // Example: length 10 with the projection 2 from pole 1 gives distCenter 3 and position 0.6.
      // A zero length gives an infinite or NaN position.
      position = 2 * distCenter / length;               //  position along axis (0.0=center; 1.0=pole)
      double x1, x2;
      // Pole 0 measures x from the centre and normalises by half the length; pole 2 uses the last
      // point; any other value uses the first point. Example, length 10: distPole1 4 gives x2 0.4.
      switch (pole) {
        case 0:
          x1 = distCenter;
          x2 = 2.0d * x1 / length;
          cart = new FloatPoint(x - center.x, y - center.y);
          break;
        case 2:
          x1 = distPole2;
          x2 = x1 / length;
          cart = new FloatPoint(x - poly.xpoints[poly.npoints - 1], y - poly.ypoints[poly.npoints - 1]);
          break;
        default:
          x1 = distPole1;
          x2 = x1 / length;
          cart = new FloatPoint(x - poly.xpoints[0], y - poly.ypoints[0]);
          break;
      }
      rel = new FloatPoint(x1, distOrth);
      // The y value is normalised by half the width, e.g. distOrth 0.5 and width 2 give 0.5.
      norm = new FloatPoint(x2, 2 * distOrth / width);
      // Without polygon 13, radius, r, t, p, a, distAxis and distSide are left unset (0) and no
      // depth is computed.
      DoublePolygon edge = axis.get(13);
      
      double distb = 0, dista = 0;
      if (edge != null) {
        // A point-like axis uses the centre as origin and always reports p = 1.
        if (axis.isStatusPoint() || poly.npoints == 1) {
          ref = center.duplicate();
          distb = (float) axis.getDistFromBoundary(center.x, center.y, x, y);
          dista = (float) Geometry.getDist(center.x, center.y, x, y);
          float angleFromAxis = (float) Geometry.getAngle(poly.xpoints[0], poly.ypoints[0], center.x, center.y, x, y);
          a = distb > 0 ? angleFromAxis : -angleFromAxis;
          p = 1;
        } else if (edge.npoints == 1) {
          Pole tip = axis.getPole(x, y);
          if (tip != null && !Double.isNaN(tip.origin.x)) {
            ref = tip.origin.duplicate();
            distb = (float) axis.getDistFromBoundary(tip.origin.x, tip.origin.y, x, y);
            dista = (float) Geometry.getDist(tip.origin.x, tip.origin.y, x, y);
            float angleFromTip = (float) Geometry.getAngle(tip.tip.x, tip.tip.y, tip.origin.x, tip.origin.y, x, y);
            a = distb > 0 ? angleFromTip : -angleFromTip;
            p = tip.getIndex() == 0 ? 1 : -1;
          }
        } else {
          double edgeProj[] = edge.getProjectionOrthogonal(x, y);
          // rr is the point's relative position along the edge; a magnitude of 1 or more puts the
          // point beyond a pole, which then becomes the origin, otherwise the edge projection is
          // the origin with a right angle.
          double rr = axis.getXrel(edgeProj[2] / edgeProj[6]);
          if (Math.abs(rr) >= 1) {
            Pole polePoint = axis.getPole(rr > 0 ? 0 : 1);
            if (polePoint != null && !Double.isNaN(polePoint.origin.x)) {
              ref = polePoint.origin.duplicate();
              distb = (float) axis.getDistFromBoundary(polePoint.origin.x, polePoint.origin.y, x, y);
              dista = (float) Geometry.getDist(polePoint.origin.x, polePoint.origin.y, x, y);
              float angleFromPole = (float) Geometry.getAngle(polePoint.tip.x, polePoint.tip.y, polePoint.origin.x, polePoint.origin.y, x, y);
              a = distb > 0 ? angleFromPole : -angleFromPole;
              p = rr > 1 ? 1 : -1;
            }
          } else {
            distb = (float) axis.getDistFromBoundary(edgeProj[0], edgeProj[1], x, y);
            dista = (float) Geometry.getDist(edgeProj[0], edgeProj[1], x, y);
            p = (float) rr;
            ref = new FloatPoint(edgeProj[0], edgeProj[1]);
            a = distb > 0 ? (float) Math.PI / 2f : -(float) Math.PI / 2f;
          }
        }
        // Example: radius 5 and distAxis 3 give r 0.6, t = acos(0.6) ≈ 0.927, sin t 0.8, so norm.z
        // 0.8, rel.z 4 and distSide 2. When |r| exceeds 1, t is 0 and the depth is 0.
        radius = (float)calib.getDistance(distb);
        distAxis = (float)calib.getDistance(dista);
        distSide = radius - distAxis;
        r = radius != 0 ? distAxis / radius : 0;
        t = Math.abs(r) > 1 ? 0.0f : (float) Math.acos(Math.abs(r));
        norm.z = (float) Math.abs(Math.sin(t));
        rel.z = norm.z * Math.abs(radius);
        setZPosition(true);
      }
    }
    this.ref = ref;
  }

  /**
   * Each call with false negates norm.z, rel.z and t again, so two such calls restore the signs. b
   * places the point around the cross-section using the sign of norm.y: with t 0.927 and norm.y
   * negative, true gives π minus 0.927 ≈ 2.214, and l is b times radius.
   */
  public final void setZPosition(boolean positive) {
    norm.z = positive ? norm.z : -norm.z;
    rel.z = positive ? rel.z : -rel.z;
    t = positive ? t : -t;
    if (norm.y >= 0) {
      b = (float) (positive ? Math.abs(t) : (2 * Math.PI - Math.abs(t)));
    } else {
      b = (float) (positive ? Math.PI - Math.abs(t) : Math.PI + Math.abs(t));
    }
    l = (float) (b * radius);
  }

  public void setAxisIndex(int index) {
    this.index = index;
  }

}
