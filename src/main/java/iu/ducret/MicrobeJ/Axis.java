package iu.ducret.MicrobeJ;

import ij.gui.Overlay;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.process.ImageProcessor;

import java.awt.Color;
import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Medial axis of a particle: a polyline from the tip of pole 1 to the tip of pole 2 through the
 * middle of the outline, with at each vertex a transverse section (side 1 to side 2) and its width.
 * The vertices from i1 to i2 lie between the two pole origins (the centres of the pole caps).
 * Polygons of get(int): 0 the axis tip to tip, 6 the transverse line at the centre, 13 the edge
 * (the axis from origin to origin), 14 the straight line tip to tip.
 */
public class Axis implements Serializable {
  private static final long serialVersionUID = 1L;
  private final Boundary boundary;
  private final boolean line;
  private final double res;
  private final int smooth;
  private double[] ox, oy;
  private double ux = 1, uy;
  private double[] x, y, w, x1, y1, x2, y2;
  private int i1, i2, status;

  private Axis(Boundary b) {
    boundary = b;
    line = b.isPolyLine();
    ShapeFilter f = b.getShapeFilter();
    res = f.axisResolution > 0 ? f.axisResolution : 1;
    smooth = f.axisSmooth;
    DoublePolygon p = b.getPolygon();
    double[] px = Arrays.copyOf(p.xpoints, p.npoints), py = Arrays.copyOf(p.ypoints, p.npoints);
    if (line) {
      build(px, py, false);
    } else {
      ox = px;
      oy = py;
      init();
    }
  }

  /** One axis per particle: for a closed outline its medial axis, for a polyline the line itself. */
  public static Axis[] getAxis(Boundary b) {
    return new Axis[] {new Axis(b)};
  }

  /**
   * Sections across the main (principal) direction of the outline give the midline; its points
   * within half a width of the ends (the pole caps) are dropped, so the midline runs from one pole
   * origin to the other.
   */
  private void init() {
    int n = ox.length;
    double area = 0, cx = 0, cy = 0, xx = 0, yy = 0, xy = 0;
    for (int j = 0; j < n; j++) {
      int k = (j + 1) % n;
      double c = ox[j] * oy[k] - ox[k] * oy[j];
      area += c / 2;
      cx += (ox[j] + ox[k]) * c / 6;
      cy += (oy[j] + oy[k]) * c / 6;
      xx += (ox[j] * ox[j] + ox[j] * ox[k] + ox[k] * ox[k]) * c / 12;
      yy += (oy[j] * oy[j] + oy[j] * oy[k] + oy[k] * oy[k]) * c / 12;
      xy += (ox[j] * oy[k] + 2 * ox[j] * oy[j] + 2 * ox[k] * oy[k] + ox[k] * oy[j]) * c / 24;
    }
    if (n < 3 || area == 0) {
      double mx = 0, my = 0;
      for (int i = 0; i < n; i++) {
        mx += ox[i] / n;
        my += oy[i] / n;
      }
      build(new double[] {mx}, new double[] {my}, false);
      return;
    }
    cx /= area;
    cy /= area;
    double angle = Math.atan2(2 * (xy / area - cx * cy), (xx / area - cx * cx) - (yy / area - cy * cy)) / 2;
    ux = Math.cos(angle);
    uy = Math.sin(angle);
    double tmin = Double.MAX_VALUE, tmax = -Double.MAX_VALUE;
    for (int j = 0; j < n; j++) {
      tmin = Math.min(tmin, (ox[j] - cx) * ux + (oy[j] - cy) * uy);
      tmax = Math.max(tmax, (ox[j] - cx) * ux + (oy[j] - cy) * uy);
    }
    ArrayList<double[]> mid = new ArrayList<double[]>();
    for (double t = tmin + res / 2; t < tmax; t += res) {
      double smin = Double.MAX_VALUE, smax = -Double.MAX_VALUE;
      for (int j = 0; j < n; j++) {
        int k = (j + 1) % n;
        double tj = (ox[j] - cx) * ux + (oy[j] - cy) * uy, tk = (ox[k] - cx) * ux + (oy[k] - cy) * uy;
        if ((tj < t) != (tk < t)) {
          double sj = (oy[j] - cy) * ux - (ox[j] - cx) * uy, sk = (oy[k] - cy) * ux - (ox[k] - cx) * uy;
          double s = sj + (t - tj) / (tk - tj) * (sk - sj);
          smin = Math.min(smin, s);
          smax = Math.max(smax, s);
        }
      }
      if (smax >= smin) mid.add(new double[] {t, (smin + smax) / 2, smax - smin});
    }
    double[] widths = new double[mid.size()];
    for (int i = 0; i < widths.length; i++) widths[i] = mid.get(i)[2];
    Arrays.sort(widths);
    double half = widths.length > 0 ? widths[widths.length * 3 / 4] / 2 : 0;
    ArrayList<double[]> kept = new ArrayList<double[]>();
    for (double[] m : mid) if (m[0] >= tmin + half && m[0] <= tmax - half) kept.add(m);
    if (kept.size() < 2) {
      double[] e = null;
      for (double[] m : mid) if (e == null || Math.abs(m[0] - (tmin + tmax) / 2) < Math.abs(e[0] - (tmin + tmax) / 2)) e = m;
      kept.clear();
      kept.add(e != null ? e : new double[] {(tmin + tmax) / 2, 0, 0});
    }
    double[] mx = new double[kept.size()], my = new double[kept.size()];
    for (int i = 0; i < mx.length; i++) {
      double[] m = kept.get(i);
      mx[i] = cx + ux * m[0] - uy * m[1];
      my[i] = cy + uy * m[0] + ux * m[1];
    }
    build(mx, my, true);
  }

  /**
   * From the midline between the pole origins: smooths and resamples it, re-centres it (if asked)
   * on sections normal to it, then extends both ends to the outline along the end directions (the
   * pole tips).
   */
  private void build(double[] mx, double[] my, boolean centre) {
    double[][] m = resample(smoothed(mx, smooth), smoothed(my, smooth), res);
    ShapeFilter f = boundary.getShapeFilter();
    if (line) {
      double[] r = new double[m[0].length];
      Arrays.fill(r, f.interpolationWidth / 2);
      double[][] c = capsule(m[0], m[1], r, res);
      ox = c[0];
      oy = c[1];
    }
    setArrays(m[0], m[1], 0, m[0].length - 1);
    if (ox.length < 3) {
      status = Boundary.POINT;
      return;
    }
    if (centre) {
      for (int i = 0; i < x.length; i++) {
        if (w[i] > 0) {
          x[i] = (x1[i] + x2[i]) / 2;
          y[i] = (y1[i] + y2[i]) / 2;
        }
      }
      m = resample(smoothed(x, smooth), smoothed(y, smooth), res);
      setArrays(m[0], m[1], 0, m[0].length - 1);
    }
    int n = m[0].length, k = Math.min(n - 1, Math.max(1, (int) Math.round(getWidth() / 2 / res)));
    double[] d0 = n > 1 ? dir(m[0][k], m[1][k], m[0][0], m[1][0]) : new double[] {-ux, -uy};
    double[] d1 = n > 1 ? dir(m[0][n - 1 - k], m[1][n - 1 - k], m[0][n - 1], m[1][n - 1]) : new double[] {ux, uy};
    double s0 = hit(m[0][0], m[1][0], d0[0], d0[1]), s1 = hit(m[0][n - 1], m[1][n - 1], d1[0], d1[1]);
    s0 = Double.isInfinite(s0) ? 0 : s0;
    s1 = Double.isInfinite(s1) ? 0 : s1;
    if (f.poleMode == 1 && !line) {
      double[] t0 = getPeak(m[0][0] + d0[0] * s0, m[1][0] + d0[1] * s0), t1 = getPeak(m[0][n - 1] + d1[0] * s1, m[1][n - 1] + d1[1] * s1);
      s0 = Geometry.getDist(m[0][0], m[1][0], t0[0], t0[1]);
      s1 = Geometry.getDist(m[0][n - 1], m[1][n - 1], t1[0], t1[1]);
      d0 = dir(m[0][0], m[1][0], t0[0], t0[1]);
      d1 = dir(m[0][n - 1], m[1][n - 1], t1[0], t1[1]);
    }
    int c0 = (int) Math.ceil(s0 / res), c1 = (int) Math.ceil(s1 / res);
    // a pole origin lies half a width from its tip: an end cut short (bent) goes on towards it
    double hw = getWidth() / 2;
    int e0 = (int) Math.max(0, (s0 - hw) / res), e1 = (int) Math.max(0, (s1 - hw) / res);
    double[] px = new double[c0 + n + c1], py = new double[px.length];
    for (int j = 0; j < c0; j++) {
      double s = Math.min((c0 - j) * res, s0);
      px[j] = m[0][0] + d0[0] * s;
      py[j] = m[1][0] + d0[1] * s;
    }
    System.arraycopy(m[0], 0, px, c0, n);
    System.arraycopy(m[1], 0, py, c0, n);
    for (int j = 1; j <= c1; j++) {
      double s = Math.min(j * res, s1);
      px[c0 + n - 1 + j] = m[0][n - 1] + d1[0] * s;
      py[c0 + n - 1 + j] = m[1][n - 1] + d1[1] * s;
    }
    setArrays(px, py, c0 - e0, c0 + n - 1 + e1);
    for (int j : new int[] {0, px.length - 1}) {
      if (j < i1 || j > i2) {
        x1[j] = x2[j] = x[j];
        y1[j] = y2[j] = y[j];
        w[j] = 0;
      }
    }
    status = i1 == i2 ? Boundary.POINT : Boundary.POLYLINE;
    DoublePolygon outline = polygon(ox, oy, 0, ox.length - 1, PolygonRoi.POLYGON);
    for (int i = i1; i <= i2; i++) if (!outline.contains(x[i], y[i])) status = Boundary.WRONG;
  }

  /** The outline vertex of highest convex curvature within half a width of (px,py). */
  private double[] getPeak(double px, double py) {
    int n = ox.length, best = -1;
    double area = 0, max = -Double.MAX_VALUE, r = getWidth() / 2;
    for (int j = 0; j < n; j++) area += ox[j] * oy[(j + 1) % n] - ox[(j + 1) % n] * oy[j];
    for (int j = 0; j < n; j++) {
      int a = (j + n - 2) % n, b = (j + 2) % n;
      double c = Math.signum(area * ((ox[j] - ox[a]) * (oy[b] - oy[j]) - (oy[j] - oy[a]) * (ox[b] - ox[j])))
          * curvature(ox[a], oy[a], ox[j], oy[j], ox[b], oy[b]);
      if (Geometry.getDist(px, py, ox[j], oy[j]) <= r && c > max) {
        max = c;
        best = j;
      }
    }
    return best >= 0 ? new double[] {ox[best], oy[best]} : new double[] {px, py};
  }

  /** Sets the vertices and computes the section normal to the axis at each of them. */
  private void setArrays(double[] px, double[] py, int from, int to) {
    x = px;
    y = py;
    i1 = from;
    i2 = to;
    int n = px.length;
    w = new double[n];
    x1 = new double[n];
    y1 = new double[n];
    x2 = new double[n];
    y2 = new double[n];
    for (int i = 0; i < n; i++) {
      double[] t = dir(x[Math.max(0, i - 1)], y[Math.max(0, i - 1)], x[Math.min(n - 1, i + 1)], y[Math.min(n - 1, i + 1)]);
      if (n == 1) t = new double[] {ux, uy};
      double a = hit(x[i], y[i], -t[1], t[0]), b = hit(x[i], y[i], t[1], -t[0]);
      a = Double.isInfinite(a) ? 0 : a;
      b = Double.isInfinite(b) ? 0 : b;
      x1[i] = x[i] - t[1] * a;
      y1[i] = y[i] + t[0] * a;
      x2[i] = x[i] + t[1] * b;
      y2[i] = y[i] - t[0] * b;
      w[i] = a + b;
    }
  }

  /** Moving average over radius points, the window narrowing towards the fixed ends. */
  private static double[] smoothed(double[] v, int radius) {
    double[] s = new double[v.length];
    for (int i = 0; i < v.length; i++) {
      int r = Math.min(radius, Math.min(i, v.length - 1 - i));
      for (int j = i - r; j <= i + r; j++) s[i] += v[j] / (2 * r + 1);
    }
    return s;
  }

  /** Points spaced evenly (about step apart) along the polyline, ends kept. */
  private static double[][] resample(double[] px, double[] py, double step) {
    double[] cum = new double[px.length];
    for (int i = 1; i < px.length; i++) cum[i] = cum[i - 1] + Math.hypot(px[i] - px[i - 1], py[i] - py[i - 1]);
    double total = cum[px.length - 1];
    int count = (int) Math.round(total / step);
    if (count == 0) return new double[][] {{px[0]}, {py[0]}};
    double[][] r = new double[2][count + 1];
    for (int k = 0, i = 0; k <= count; k++) {
      double s = total * k / count;
      while (i < px.length - 2 && cum[i + 1] < s) i++;
      double f = cum[i + 1] > cum[i] ? (s - cum[i]) / (cum[i + 1] - cum[i]) : 0;
      r[0][k] = px[i] + f * (px[i + 1] - px[i]);
      r[1][k] = py[i] + f * (py[i + 1] - py[i]);
    }
    return r;
  }

  private static double[] dir(double ax, double ay, double bx, double by) {
    double l = Math.hypot(bx - ax, by - ay);
    return l > 0 ? new double[] {(bx - ax) / l, (by - ay) / l} : new double[] {1, 0};
  }

  /** Distance from (px,py) along the unit direction (dx,dy) to the outline, or infinity. */
  private double hit(double px, double py, double dx, double dy) {
    double best = Double.POSITIVE_INFINITY;
    for (int j = 0, n = ox.length; j < n; j++) {
      int k = (j + 1) % n;
      double ex = ox[k] - ox[j], ey = oy[k] - oy[j], wx = ox[j] - px, wy = oy[j] - py;
      double den = dx * ey - dy * ex;
      if (den != 0) {
        double s = (wx * ey - ex * wy) / den, u = (dy * wx - dx * wy) / den;
        if (s > 1e-9 && u >= 0 && u <= 1) best = Math.min(best, s);
      }
    }
    return best;
  }

  /** Outline around a polyline at distance r[i] from its vertices, with round caps at both ends. */
  private static double[][] capsule(double[] px, double[] py, double[] r, double res) {
    int n = px.length;
    double[][] t = new double[n][];
    for (int i = 0; i < n; i++) t[i] = dir(px[Math.max(0, i - 1)], py[Math.max(0, i - 1)], px[Math.min(n - 1, i + 1)], py[Math.min(n - 1, i + 1)]);
    ArrayList<double[]> pts = new ArrayList<double[]>();
    for (int i = 0; i < n; i++) pts.add(new double[] {px[i] - t[i][1] * r[i], py[i] + t[i][0] * r[i]});
    cap(pts, px[n - 1], py[n - 1], t[n - 1][0], t[n - 1][1], r[n - 1], res);
    for (int i = n - 1; i >= 0; i--) pts.add(new double[] {px[i] + t[i][1] * r[i], py[i] - t[i][0] * r[i]});
    cap(pts, px[0], py[0], -t[0][0], -t[0][1], r[0], res);
    double[][] c = new double[2][pts.size()];
    for (int i = 0; i < pts.size(); i++) {
      c[0][i] = pts.get(i)[0];
      c[1][i] = pts.get(i)[1];
    }
    return c;
  }

  private static void cap(ArrayList<double[]> pts, double cx, double cy, double tx, double ty, double r, double res) {
    int k = Math.max(4, (int) Math.ceil(Math.PI * r / res));
    for (int j = 1; j < k; j++) {
      double a = Math.PI * j / k;
      pts.add(new double[] {cx + r * (-Math.cos(a) * ty + Math.sin(a) * tx), cy + r * (Math.cos(a) * tx + Math.sin(a) * ty)});
    }
  }

  private static DoublePolygon polygon(double[] px, double[] py, int from, int to, int type) {
    DoublePolygon p = new DoublePolygon(type);
    for (int i = from; i <= to; i++) p.addPoint(px[i], py[i]);
    return p;
  }

  private static double mean(double[] v, int from, int to) {
    double s = 0;
    for (int i = from; i <= to; i++) s += v[i];
    return to >= from ? s / (to - from + 1) : 0;
  }

  /** Index of the vertex nearest (px,py) among from..to. */
  private int nearest(double px, double py, int from, int to) {
    int best = from;
    for (int i = from; i <= to; i++)
      if (Geometry.getDist(px, py, x[i], y[i]) < Geometry.getDist(px, py, x[best], y[best])) best = i;
    return best;
  }

  /** 1 when (px,py) is on side 1 of the axis, -1 on side 2. */
  private int side(double px, double py) {
    int i = nearest(px, py, i1, i2);
    return (px - x[i]) * (x1[i] - x[i]) + (py - y[i]) * (y1[i] - y[i]) >= 0 ? 1 : -1;
  }

  /** Polygon index: 0 axis tip to tip, 6 transverse line at the centre, 13 edge, 14 straight axis. */
  public DoublePolygon get(int index) {
    switch (index) {
      case 0:
        return polygon(x, y, 0, x.length - 1, PolygonRoi.POLYLINE);
      case 6:
        FloatPoint c = getCenter();
        return getTransversalAxis(nearest(c.x, c.y, i1, i2));
      case 13:
        return polygon(x, y, i1, i2, PolygonRoi.POLYLINE);
      case 14:
        return polygon(new double[] {x[0], x[x.length - 1]}, new double[] {y[0], y[y.length - 1]}, 0, 1, PolygonRoi.POLYLINE);
      default:
        return null;
    }
  }

  public int getStatus() {
    return status;
  }

  public boolean isStatusPoint() {
    return status == Boundary.POINT;
  }

  public ImCalibration getCalibration() {
    return boundary.calibration;
  }

  public double getLength() {
    double l = 0;
    for (int i = 1; i < x.length; i++) l += Math.hypot(x[i] - x[i - 1], y[i] - y[i - 1]);
    return l;
  }

  /** Distance between the two pole tips. */
  public double getShortLength() {
    return Math.hypot(x[x.length - 1] - x[0], y[y.length - 1] - y[0]);
  }

  public double getSinuosity() {
    return getLength() / getShortLength();
  }

  /** Mean width between the pole origins. */
  public double getWidth() {
    return mean(w, i1, i2);
  }

  public Stat getWidthStat() {
    return new Stat(Arrays.copyOfRange(w, i1, i2 + 1));
  }

  /** Widths at every vertex, tip to tip. */
  public double[] getProfilWidth() {
    return w.clone();
  }

  /** The point halfway along the axis. */
  public FloatPoint getCenter() {
    double s = getLength() / 2;
    for (int i = 1; i < x.length; i++) {
      double l = Math.hypot(x[i] - x[i - 1], y[i] - y[i - 1]);
      if (l > 0 && s <= l) return new FloatPoint(x[i - 1] + (x[i] - x[i - 1]) * s / l, y[i - 1] + (y[i] - y[i - 1]) * s / l);
      s -= l;
    }
    return new FloatPoint(x[0], y[0]);
  }

  private static double curvature(double ax, double ay, double bx, double by, double cx, double cy) {
    double d = Math.hypot(bx - ax, by - ay) * Math.hypot(cx - bx, cy - by) * Math.hypot(ax - cx, ay - cy);
    return d > 0 ? 2 * Math.abs((bx - ax) * (cy - ay) - (by - ay) * (cx - ax)) / d : 0;
  }

  /** Inverse radius of the circle through both tips and the centre. */
  public double getCurvature() {
    FloatPoint c = getCenter();
    int n = x.length - 1;
    return curvature(x[0], y[0], c.x, c.y, x[n], y[n]);
  }

  /** Local curvatures between the pole origins, each over half a width on both sides. */
  private double[] getAngularities() {
    int k = Math.max(1, (int) Math.round(getWidth() / 2 / res)), n = x.length;
    double[] v = new double[i2 - i1 + 1];
    for (int i = i1; i <= i2; i++) {
      int a = Math.max(0, i - k), b = Math.min(n - 1, i + k);
      v[i - i1] = curvature(x[a], y[a], x[i], y[i], x[b], y[b]);
    }
    return v;
  }

  public double getAngularity() {
    double[] v = getAngularities();
    return mean(v, 0, v.length - 1);
  }

  public Stat getAngularityStat() {
    return new Stat(getAngularities());
  }

  public Property getAxisProperty() {
    ImCalibration c = getCalibration();
    Property p = new Property();
    p.set("length", c.getDistance(getLength()));
    p.set("width", c.getDistance(getWidth()));
    p.set("radius", c.getDistance(getWidth() / 2));
    p.set("shortLength", c.getDistance(getShortLength()));
    p.set("sinuosity", getSinuosity());
    p.set("curvature", c.getInvDistance(getCurvature()));
    p.set("angularity", c.getInvDistance(getAngularity()));
    return p;
  }

  public Pole[] getPoles() {
    int n = x.length - 1;
    return new Pole[] {new Pole(new FloatPoint(x[0], y[0]), new FloatPoint(x[i1], y[i1]), 0),
        new Pole(new FloatPoint(x[n], y[n]), new FloatPoint(x[i2], y[i2]), 1)};
  }

  public Pole getPole(int index) {
    Pole[] p = getPoles();
    return index >= 0 && index < p.length ? p[index] : null;
  }

  /** The pole whose origin is nearest (px,py). */
  public Pole getPole(double px, double py) {
    Pole[] p = getPoles();
    return p[0].getCenterDistWith(px, py) <= p[1].getCenterDistWith(px, py) ? p[0] : p[1];
  }

  public DoublePolygon getExtremities() {
    DoublePolygon p = new DoublePolygon();
    p.addPoint(x[0], y[0]);
    p.addPoint(x[x.length - 1], y[y.length - 1]);
    return p;
  }

  /** The section at vertex i, from side 1 to side 2. */
  public DoublePolygon getTransversalAxis(int i) {
    return polygon(new double[] {x1[i], x2[i]}, new double[] {y1[i], y2[i]}, 0, 1, PolygonRoi.POLYLINE);
  }

  public DoublePolygon getTransversalAxis(double px, double py) {
    return getTransversalAxis(nearest(px, py, 0, x.length - 1));
  }

  /**
   * Rings inside the outline, from depth offset inwards every step pixels, each outline point moved
   * towards its nearest point on the edge (13).
   */
  public DoublePolygon[] getConcentricAxis(double step, double offset) {
    ArrayList<DoublePolygon> rings = new ArrayList<DoublePolygon>();
    double[][] q = new double[ox.length][];
    for (int j = 0; j < ox.length; j++) {
      q[j] = new double[] {x[i1], y[i1]};
      for (int i = i1; i < i2; i++) {
        double ex = x[i + 1] - x[i], ey = y[i + 1] - y[i];
        double f = Math.max(0, Math.min(1, ((ox[j] - x[i]) * ex + (oy[j] - y[i]) * ey) / (ex * ex + ey * ey)));
        double qx = x[i] + f * ex, qy = y[i] + f * ey;
        if (Geometry.getDist(ox[j], oy[j], qx, qy) < Geometry.getDist(ox[j], oy[j], q[j][0], q[j][1])) q[j] = new double[] {qx, qy};
      }
    }
    for (double d = offset; d < getWidth() / 2; d += step) {
      DoublePolygon p = new DoublePolygon(PolygonRoi.POLYGON);
      for (int j = 0; j < ox.length; j++) {
        double l = Geometry.getDist(ox[j], oy[j], q[j][0], q[j][1]), f = l > 0 ? Math.min(d, l) / l : 0;
        p.addPoint(ox[j] + (q[j][0] - ox[j]) * f, oy[j] + (q[j][1] - oy[j]) * f);
      }
      rings.add(p);
    }
    return rings.toArray(new DoublePolygon[0]);
  }

  /**
   * Outline rebuilt from the axis: around the edge (straight for the rod-shaped fit), with the width
   * profile smoothed over interpolationWidth points, or the median width when the width mode is 1.
   */
  public DoublePolygon getBoundary() {
    ShapeFilter f = boundary.getShapeFilter();
    double[] ws = smoothed(Arrays.copyOfRange(w, i1, i2 + 1), (int) f.interpolationWidth / 2);
    if (f.interpolationWidthMode != 0) {
      double[] sorted = Arrays.copyOfRange(w, i1, i2 + 1);
      Arrays.sort(sorted);
      Arrays.fill(ws, sorted[sorted.length / 2]);
    }
    double[][] m = !line && f.interpolationMode == Boundary.INTERPOLATION_MODE_RODSHAPED
        ? resample(new double[] {x[i1], x[i2]}, new double[] {y[i1], y[i2]}, res)
        : new double[][] {Arrays.copyOfRange(x, i1, i2 + 1), Arrays.copyOfRange(y, i1, i2 + 1)};
    double[] r = new double[m[0].length];
    for (int j = 0; j < r.length; j++) r[j] = ws[(int) Math.round((double) j * (ws.length - 1) / Math.max(1, r.length - 1))] / 2;
    double[][] c = capsule(m[0], m[1], r, res);
    return polygon(c[0], c[1], 0, c[0].length - 1, PolygonRoi.POLYGON);
  }

  /**
   * Distance from (x0,y0) to the outline along the ray through (px,py), positive when (px,py) is
   * on side 1 and negative on side 2.
   */
  public double getDistFromBoundary(double x0, double y0, double px, double py) {
    double l = Geometry.getDist(x0, y0, px, py), d = 0;
    if (l > 0) {
      d = hit(x0, y0, (px - x0) / l, (py - y0) / l);
      d = Double.isInfinite(d) ? 0 : d;
    }
    return side(px, py) * d;
  }

  /** Maps a relative position along the edge (0 at pole 1, 1 at pole 2) to +1..-1. */
  public double getXrel(double f) {
    return 1 - 2 * f;
  }

  public RelativePosition getRelativePosition(double px, double py, int pole) {
    return new RelativePosition(this, px, py, pole);
  }

  public void flipPoles() {
    int n = x.length;
    for (double[] v : new double[][] {x, y, w, x1, y1, x2, y2})
      for (int i = 0; i < n / 2; i++) {
        double t = v[i];
        v[i] = v[n - 1 - i];
        v[n - 1 - i] = t;
      }
    int t = i1;
    i1 = n - 1 - i2;
    i2 = n - 1 - t;
    ux = -ux;
    uy = -uy;
  }

  public void flipSides() {
    double[] t = x1;
    x1 = x2;
    x2 = t;
    t = y1;
    y1 = y2;
    y2 = t;
  }

  /** Turns this axis the way of a, its pole 1 nearest the pole 1 of a; true if it was flipped. */
  public boolean setOrientation(Axis a) {
    int n = x.length - 1, m = a.x.length - 1;
    double same = Geometry.getDist(x[0], y[0], a.x[0], a.y[0]) + Geometry.getDist(x[n], y[n], a.x[m], a.y[m]);
    double cross = Geometry.getDist(x[0], y[0], a.x[m], a.y[m]) + Geometry.getDist(x[n], y[n], a.x[0], a.y[0]);
    if (cross < same) {
      flipPoles();
      return true;
    }
    return false;
  }

  /**
   * The half (poles) and the side whose mean intensity is lower in the named channel (e.g. "ch2")
   * become the first.
   */
  public void setOrientation(String longitudinal, String lateral) {
    ImPlus image = boundary.getImage();
    if (image != null) {
      double[] v = getHalves(image, longitudinal, true);
      if (v != null && v[1] < v[0]) flipPoles();
      v = getHalves(image, lateral, false);
      if (v != null && v[1] < v[0]) flipSides();
    }
  }

  private double[] getHalves(ImPlus image, String channel, boolean poles) {
    Matcher m = Pattern.compile("(\\d+)$").matcher(channel);
    int c = m.find() ? Integer.parseInt(m.group(1)) - 1 : -1;
    if (c < 0 || c >= image.nbChannel) return null;
    ImageProcessor ip = image.getProcessor(c, boundary.slice, boundary.frame);
    FloatPoint center = getCenter();
    int i = nearest(center.x, center.y, 0, x.length - 1);
    double[] t = dir(x[Math.max(0, i - 1)], y[Math.max(0, i - 1)], x[Math.min(x.length - 1, i + 1)], y[Math.min(x.length - 1, i + 1)]);
    double[] sum = new double[4];
    for (Point p : boundary.getRoi().getContainedPoints()) {
      double px = p.x + 0.5, py = p.y + 0.5;
      int h = poles ? ((px - center.x) * t[0] + (py - center.y) * t[1] > 0 ? 1 : 0) : (side(px, py) > 0 ? 0 : 1);
      sum[h] += ip.getf(p.x, p.y);
      sum[h + 2]++;
    }
    return new double[] {sum[0] / sum[2], sum[1] / sum[3]};
  }

  /**
   * Moves each edge vertex to the brightest point across the axis within the correction width (a
   * shift beyond a non-zero tolerance is ignored), then rebuilds the axis.
   */
  public void setCorrectedAxis(ImageProcessor ip) {
    ShapeFilter f = boundary.getShapeFilter();
    double r = f.axisCorrectionWidth, tol = f.axisCorrectionTolerance;
    double[] mx = new double[i2 - i1 + 1], my = new double[mx.length];
    for (int i = i1; i <= i2; i++) {
      double[] t = dir(x[Math.max(0, i - 1)], y[Math.max(0, i - 1)], x[Math.min(x.length - 1, i + 1)], y[Math.min(x.length - 1, i + 1)]);
      double best = -Double.MAX_VALUE, off = 0;
      for (int j = (int) -Math.ceil(4 * r); j <= 4 * r; j++) {
        double v = ip.getInterpolatedValue(x[i] - t[1] * j / 4.0 - 0.5, y[i] + t[0] * j / 4.0 - 0.5);
        if (v > best || v == best && Math.abs(j) < Math.abs(4 * off)) {
          best = v;
          off = j / 4.0;
        }
      }
      off = tol > 0 && Math.abs(off) > tol ? 0 : off;
      mx[i - i1] = x[i] - t[1] * off;
      my[i - i1] = y[i] + t[0] * off;
    }
    build(mx, my, false);
  }

  /** Mean intensity of the whole particle outline (the rebuilt one for a polyline). */
  public Statistics getSignal(int channel, ImageProcessor ip, double backgroundIntensity, int scale, Statistics stat) {
    return Boundary.getSignal(ip, line ? getBoundary().getRoi() : boundary.getRoi(), backgroundIntensity, scale, stat);
  }

  /**
   * Septa at the constrictions of the width profile whose width relative to the mean width lies in
   * min..max; inner keeps them between the pole origins, else anywhere but the tips.
   */
  public Particle[] getSepta(double min, double max, boolean inner, Parameter parameter) {
    double[] r = new double[w.length];
    double width = getWidth();
    for (int i = 0; i < r.length; i++) r[i] = w[i] / width;
    return getSepta(w, r, min, max, true, inner ? i1 : 1, inner ? i2 : x.length - 2, parameter);
  }

  /**
   * Septa at the peaks (SEPTUM_TYPE 0) or dips of the mean intensity across the sections, averaged
   * over the septum thickness; the septum signal range applies to the intensity, or to the |Z-score|
   * along the profile for SEPTUM_STAT_MODE 1.
   */
  public Particle[] getSepta(ImageProcessor ip, ShapeFilter f, Parameter parameter) {
    double[] s = new double[x.length], v = new double[x.length];
    for (int i = i1; i <= i2; i++) {
      int k = (int) Math.max(1, Math.ceil(2 * w[i]));
      for (int j = 0; j <= k; j++)
        s[i] += ip.getInterpolatedValue(x1[i] + (x2[i] - x1[i]) * j / k - 0.5, y1[i] + (y2[i] - y1[i]) * j / k - 0.5) / (k + 1);
    }
    int h = (int) Math.round(f.septumThickness / 2.0 / res);
    for (int i = i1; i <= i2; i++) v[i] = mean(s, Math.max(i1, i - h), Math.min(i2, i + h));
    Stat stat = new Stat(Arrays.copyOfRange(v, i1, i2 + 1));
    double[] value = new double[x.length];
    for (int i = i1; i <= i2; i++) value[i] = f.septumMode == 1 ? Math.abs(v[i] - stat.mean) / stat.sd : v[i];
    return getSepta(v, value, f.septumSignal.min, f.septumSignal.max, f.septumType != 0, i1, i2, parameter);
  }

  /**
   * Local extremes of v over half a width on both sides, beyond the mean of v, whose value lies in
   * min..max.
   */
  private Particle[] getSepta(double[] v, double[] value, double min, double max, boolean minima, int from, int to, Parameter parameter) {
    ArrayList<Particle> septa = new ArrayList<Particle>();
    double mean = mean(v, i1, i2);
    int h = Math.max(1, (int) Math.round(getWidth() / 2 / res));
    for (int i = Math.max(from, 0) + 1; i < to; i++) {
      boolean extreme = minima ? v[i] < mean : v[i] > mean;
      for (int j = Math.max(from, i - h); extreme && j <= Math.min(to, i + h); j++)
        extreme = j == i || (minima ? (j < i ? v[j] > v[i] : v[j] >= v[i]) : (j < i ? v[j] < v[i] : v[j] <= v[i]));
      if (extreme && value[i] >= min && value[i] <= max)
        septa.add(new Septum("s" + (septa.size() + 1), getTransversalAxis(i).getRoi(), boundary.position, getCalibration(), parameter));
    }
    return septa.toArray(new Particle[0]);
  }

  /**
   * Draws the axis with the accessory layer, and with the side2 layer the two sides of the outline
   * (side 1 in the boundary colour, side 2 in the side2 colour).
   */
  public void setToOverlay(Overlay overlay, Display display, boolean visibility) {
    draw(get(0), overlay, display.accessory.active, display.accessory.color, display, visibility);
    if (display.side2.active && x.length > 1) {
      int a = 0, b = 0, n = ox.length;
      for (int j = 0; j < n; j++) {
        if (Geometry.getDist(ox[j], oy[j], x[0], y[0]) < Geometry.getDist(ox[a], oy[a], x[0], y[0])) a = j;
        if (Geometry.getDist(ox[j], oy[j], x[x.length - 1], y[y.length - 1]) < Geometry.getDist(ox[b], oy[b], x[x.length - 1], y[y.length - 1])) b = j;
      }
      DoublePolygon s = new DoublePolygon(PolygonRoi.POLYLINE), t = new DoublePolygon(PolygonRoi.POLYLINE);
      for (int j = a; j != b; j = (j + 1) % n) s.addPoint(ox[j], oy[j]);
      for (int j = b; j != a; j = (j + 1) % n) t.addPoint(ox[j], oy[j]);
      s.addPoint(ox[b], oy[b]);
      t.addPoint(ox[a], oy[a]);
      boolean first = side(s.xpoints[s.npoints / 2], s.ypoints[s.npoints / 2]) > 0;
      draw(first ? s : t, overlay, true, display.boundary.color, display, visibility);
      draw(first ? t : s, overlay, true, display.side2.color, display, visibility);
    }
  }

  private static void draw(DoublePolygon p, Overlay overlay, boolean active, Color color, Display display, boolean visibility) {
    Roi roi = p.getRoi();
    roi.setStrokeColor(color);
    Boundary.addToOverlay(roi, overlay, active, visibility, false, 0, display.rejected.color);
  }
}
