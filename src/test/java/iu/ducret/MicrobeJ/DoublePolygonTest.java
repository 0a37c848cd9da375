/*
 * Checks DoublePolygon geometry against values worked out by hand: projection onto a polyline,
 * area, centroid, overlap, splitting at a point, curvature and dilation. The polygon helper builds
 * a shape of the given type from flat x, y pairs.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.*;

import ij.gui.Roi;

import org.junit.Test;

public class DoublePolygonTest {

  private static DoublePolygon polygon(int type, double... xy) {
    DoublePolygon p = new DoublePolygon(type);
    for (int i = 0; i < xy.length; i += 2) {
      p.addPoint(xy[i], xy[i + 1]);
    }
    return p;
  }

  @Test
  public void projectionGivesArcPositionSideAndExtrapolation() {
    // An L-shaped polyline, 10 px along x then 10 px up, 20 px long in all.
    DoublePolygon axis = polygon(Roi.POLYLINE, 0, 0, 10, 0, 10, 10);
    assertArrayEquals(new double[] {4, 0, 4, 2, 0, 1, 20}, axis.getProjectionOrthogonal(4, 2), 1e-9);
    // Mirroring the point across the first segment changes only the sign of the fourth entry.
    assertArrayEquals(new double[] {4, 0, 4, -2, 0, 1, 20}, axis.getProjectionOrthogonal(4, -2), 1e-9);
    assertArrayEquals(new double[] {-3, 0, -3, 1, 0, 0, 20}, axis.getProjectionOrthogonal(-3, 1), 1e-9);
    assertArrayEquals(new double[] {10, 15, 25, 1, 1, 0, 20}, axis.getProjectionOrthogonal(9, 15), 1e-9);
    // 0.75 of 20 is 15 px: 10 px along the first segment plus 5 px up the second gives (10, 5).
    FloatPoint q = axis.getExtrapolatedPoint(0.75);
    assertEquals(10, q.x, 1e-6);
    assertEquals(5, q.y, 1e-6);
  }

  @Test
  public void areaCentroidAndOverlapOfKnownShapes() {
    DoublePolygon t = polygon(Roi.POLYGON, 0, 0, 0, 3, 6, 0);
    // Legs 3 and 6 give an area of 9; the centroid is the vertex mean, (2, 1).
    assertEquals(9, t.getArea(), 1e-9);
    assertEquals(2, t.getCentroid().x, 1e-6);
    assertEquals(1, t.getCentroid().y, 1e-6);
    DoublePolygon a = polygon(Roi.POLYGON, 0, 0, 10, 0, 10, 10, 0, 10);
    DoublePolygon b = polygon(Roi.POLYGON, 5, 0, 15, 0, 15, 5, 5, 5);
    // The squares share a 5x5 block of 25 px, which is 0.25 of a (100 px) and 0.5 of b (50 px).
    assertArrayEquals(new double[] {25, 0.25, 0.5}, a.getOverlapArea(b), 1e-9);
    assertTrue(a.overlaps(polygon(Roi.POLYGON, 2, 2, 3, 2, 3, 3)));
    // The line at x = 11 lies outside a, so they do not overlap.
    assertFalse(a.overlaps(polygon(Roi.POLYLINE, 11, 0, 11, 10)));
  }

  @Test
  public void splitOpensAClosedOutlineAtTheNearestPoint() {
    DoublePolygon square = polygon(Roi.POLYGON, 0, 0, 10, 0, 10, 10, 0, 10);
    // The nearest vertex to (9.5, 10.5) is (10, 10); the outline opens there and closes back on
    // it: (10,10), (0,10), (0,0), (10,0), (10,10).
    DoublePolygon[] parts = square.split(9.5, 10.5);
    assertEquals(1, parts.length);
    assertEquals(5, parts[0].npoints);
    assertEquals(10, parts[0].xpoints[0], 0);
    assertEquals(10, parts[0].ypoints[4], 0);
    assertEquals(0, parts[0].xpoints[2], 0);
    // Splitting at index 2 gives points 0-2 and points 2-3, which share the split point.
    parts = polygon(Roi.POLYLINE, 0, 0, 1, 0, 2, 0, 3, 0).split(2);
    assertEquals(3, parts[0].npoints);
    assertEquals(2, parts[1].npoints);
  }

  @Test
  public void curvatureAndDilationDoNotDependOnOrientation() {
    DoublePolygon circle = DoublePolygon.getOvalPolygon(0, 0, 40, 40);
    DoublePolygon reversed = circle.duplicate();
    reversed.reverse();
    // A radius of 20 gives a curvature of 1/20 = 0.05 whichever way the outline runs.
    assertEquals(0.05, circle.getSignedCurvature(2, true)[3], 1e-3);
    assertEquals(0.05, reversed.getSignedCurvature(2, true)[3], 1e-3);
    reversed.dilate(2);
    // Dilating by 2 gives a radius of 22.
    assertEquals(Math.PI * 22 * 22, reversed.getArea(), 5);
    // On the circle opened at point 0, the end point gets the same curvature as its neighbour.
    double[] k = circle.split(0)[0].getSignedCurvature(1, true);
    assertEquals(k[1], k[0], 1e-9);
  }
}
