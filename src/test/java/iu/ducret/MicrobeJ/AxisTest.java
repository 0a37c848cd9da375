package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ij.ImagePlus;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.gui.Wand;
import ij.process.ByteProcessor;
import ij.process.FloatProcessor;

import org.junit.Test;

public class AxisTest {

  /**
   * A cell of the given length and width around a centre line through (60,60) at angle a, bent
   * with radius r (0: straight), traced from a mask as detection does.
   */
  private static Boundary cell(double length, double width, double a, double r) {
    int n = 400;
    double[][] line = new double[n + 1][];
    double half = (length - width) / 2;
    for (int i = 0; i <= n; i++) {
      double s = -half + 2 * half * i / n;
      double u = r > 0 ? r * Math.sin(s / r) : s, v = r > 0 ? r * (1 - Math.cos(s / r)) : 0;
      line[i] = new double[] {60 + u * Math.cos(a) - v * Math.sin(a), 60 + u * Math.sin(a) + v * Math.cos(a)};
    }
    return cell(line, width / 2);
  }

  /** The pixels within radius of any of the points. */
  private static Boundary cell(double[][] points, double radius) {
    ByteProcessor ip = new ByteProcessor(120, 120);
    for (int y = 0; y < 120; y++)
      for (int x = 0; x < 120; x++)
        for (double[] p : points)
          if (Math.hypot(x + 0.5 - p[0], y + 0.5 - p[1]) <= radius) ip.set(x, y, 255);
    Wand wand = new Wand(ip);
    wand.autoOutline(60, 60, 255, 255);
    Roi roi = new PolygonRoi(wand.xpoints, wand.ypoints, wand.npoints, Roi.TRACED_ROI);
    return new Boundary(Boundary.MODE_MEDIAN_AXIS, "b", roi, 0, null, null);
  }

  @Test
  public void rodCellsGiveAxisPoleToPole() {
    double[][] cases = {{0, 0}, {Math.PI / 6, 0}, {-0.4, 60}};
    for (double[] c : cases) {
      Boundary b = cell(40, 10, c[0], c[1]);
      Axis axis = b.getAxis(0);
      assertEquals(Boundary.POLYLINE, b.getStatus());
      assertEquals(40, axis.getLength(), 2);
      assertEquals(10, axis.getWidth(), 1.5);
      assertEquals(2, b.getAllPoles().length);
      assertEquals(1, axis.getSinuosity(), c[1] > 0 ? 0.05 : 0.01);
      assertTrue(c[1] == 0 || axis.getCurvature() > 0.5 / c[1] && axis.getCurvature() < 2 / c[1]);
      Pole p0 = axis.getPole(0), p1 = axis.getPole(1);
      assertEquals(1, b.getRelativePosition(p0.tip.x, p0.tip.y).position, 0.05);
      assertEquals(-1, b.getRelativePosition(p1.tip.x, p1.tip.y).position, 0.05);
      FloatPoint center = axis.getCenter();
      assertEquals(0, b.getRelativePosition(center.x, center.y).position, 0.05);
      // the tips lie on the cell ends: 20 px from the middle of the centre line
      assertEquals(40, Geometry.getDist(p0.tip.x, p0.tip.y, p1.tip.x, p1.tip.y), c[1] > 0 ? 3 : 1.5);
    }
  }

  /** The smoothed outline lies 0.25 px outside the traced one, along straight sides too, and a bent cell keeps its curvature. */
  @Test
  public void smoothedOutlineKeepsWidthAreaAndCurvature() {
    Boundary capsule = cell(112, 16, 0, 0);
    assertEquals(16.5, capsule.getWidth(), 0.2);
    assertEquals(96 * 16.5 + Math.PI * 8.25 * 8.25, capsule.getArea(), 30);
    assertEquals(112, capsule.getLength(), 1);
    assertEquals(1 / 40.0, cell(100, 14, 0.3, 40).getCurvature(), 0.15 / 40);
  }

  @Test
  public void sidesAndPolesFlip() {
    Boundary b = cell(40, 10, 0, 0);
    Axis axis = b.getAxis(0);
    // a point 3 px below the middle of a horizontal cell: its side sign flips with flipSides
    float d = b.getRelativePosition(60, 63).distOrth;
    assertEquals(3, Math.abs(d), 0.7);
    b.flipSides();
    assertEquals(-d, b.getRelativePosition(60, 63).distOrth, 1e-3);
    float x0 = axis.getPole(0).tip.x;
    b.flipPoles();
    assertEquals(x0, axis.getPole(1).tip.x, 1e-3);
    assertEquals(-1, b.getRelativePosition(x0, 60).position, 0.05);
  }

  @Test
  public void dimHalfBecomesPoleOne() {
    Boundary b = cell(40, 10, 0, 0);
    FloatProcessor fp = new FloatProcessor(120, 120);
    fp.setRoi(0, 0, 60, 120);
    fp.setValue(100);
    fp.fill();
    b.setImage(new ImPlus(new ImagePlus("t", fp)));
    assertTrue(b.getAxis(0).getPole(0).tip.x < 50);
    b.setOrientation("ch1", "");
    assertTrue(b.getAxis(0).getPole(0).tip.x > 70);
  }

  @Test
  public void septumAtTheConstrictionOnly() {
    Axis axis = cell(new double[][] {{50, 60}, {68, 60}}, 10).getAxis(0);
    Particle[] septa = axis.getSepta(0, 0.8, true, null);
    assertEquals(1, septa.length);
    assertEquals(59, septa[0].getRoi().getBounds().getCenterX(), 1);
    // buds: anywhere but the tips, yet not where the width falls towards a tip
    assertEquals(1, axis.getSepta(0, 0.8, false, null).length);
    assertEquals(0, cell(40, 10, 0, 0).getAxis(0).getSepta(0, 0.8, true, null).length);
  }

  @Test
  public void roundCellIsAPoint() {
    Boundary b = cell(12, 12, 0, 0);
    assertEquals(Boundary.POINT, b.getStatus());
    assertEquals(12, b.getAxis(0).getLength(), 1.5);
  }

  @Test
  public void fitShapesCoverTheCell() {
    // {length, width, angle, bend radius, fit}: rod, crescent, circle, ellipse
    double[][] cases = {{40, 10, 0.5, 0, 1}, {50, 10, 0.2, 25, 2}, {20, 20, 0, 0, 3}, {30, 16, -0.3, 0, 4}};
    for (double[] c : cases) {
      Roi roi = cell(c[0], c[1], c[2], c[3]).getRawRoi();
      Property p = new Property();
      p.set("INTERPOLATION_MODE", (int) c[4]);
      Boundary fit = new Boundary(Boundary.MODE_INTERPOLATED, "b", roi, 0, null, new Parameter(p));
      // {overlap, its share of the fit, its share of the cell}
      double[] overlap = fit.overlapArea(new Boundary(roi));
      assertTrue(fit.isInterpolated((int) c[4]) && overlap[1] > 0.9 && overlap[2] > 0.95);
    }
  }
}
