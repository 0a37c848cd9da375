package iu.ducret.MicrobeJ;

import ij.gui.Line;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.process.FloatPolygon;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.io.Serializable;
import java.util.Arrays;

/**
 * A polygon or polyline of double coordinates. Its ImageJ ROI type tells which: POLYGON, FREEROI
 * and TRACED_ROI are closed (the last point joins the first), the line types are open; getRoi
 * gives a PolygonRoi of that type back.
 */
public class DoublePolygon implements Serializable {
  private static final long serialVersionUID = 1L;
  public int npoints;
  public double[] xpoints = new double[0];
  public double[] ypoints = new double[0];
  private int type;
  private boolean splineFit;

  public DoublePolygon() {
    this(Roi.POLYGON);
  }

  public DoublePolygon(int type) {
    this.type = type;
  }

  /** Rectangles, ovals and composites become polygons, a straight line a polyline. */
  public DoublePolygon(Roi roi) {
    this(roi, roi.getType() == Roi.LINE ? Roi.POLYLINE
        : roi.getType() == Roi.RECTANGLE || roi.getType() == Roi.OVAL || roi.getType() == Roi.COMPOSITE ? Roi.POLYGON : roi.getType());
  }

  /** A spline-fit ROI gives its curve points and stays spline-fit. */
  public DoublePolygon(Roi roi, int type) {
    this.type = type;
    splineFit = roi instanceof PolygonRoi && ((PolygonRoi) roi).isSplineFit();
    set(roi instanceof Line ? ((Line) roi).getFloatPoints() : roi.getFloatPolygon(), 1e-6);
  }

  public DoublePolygon(int[] xpoints, int[] ypoints, int type) {
    this(type);
    for (int i = 0; i < xpoints.length; i++) {
      addPoint(xpoints[i], ypoints[i]);
    }
  }

  public DoublePolygon(DoublePolygon p) {
    npoints = p.npoints;
    xpoints = Arrays.copyOf(p.xpoints, p.npoints);
    ypoints = Arrays.copyOf(p.ypoints, p.npoints);
    type = p.type;
    splineFit = p.splineFit;
  }

  public DoublePolygon duplicate() {
    return new DoublePolygon(this);
  }

  public void addPoint(double x, double y) {
    if (npoints == xpoints.length) {
      xpoints = Arrays.copyOf(xpoints, 2 * npoints + 4);
      ypoints = Arrays.copyOf(ypoints, 2 * npoints + 4);
    }
    xpoints[npoints] = x;
    ypoints[npoints++] = y;
  }

  public void addPoint(FloatPoint p) {
    addPoint(p.x, p.y);
  }

  private boolean isClosed() {
    return type == Roi.POLYGON || type == Roi.FREEROI || type == Roi.TRACED_ROI;
  }

  /** Takes the points of p; a closed polygon drops a last point lying within tolerance of the first. */
  private void set(FloatPolygon p, double tolerance) {
    npoints = 0;
    for (int i = 0; i < p.npoints; i++) {
      addPoint(p.xpoints[i], p.ypoints[i]);
    }
    if (isClosed() && npoints > 1 && Math.hypot(xpoints[npoints - 1] - xpoints[0], ypoints[npoints - 1] - ypoints[0]) < tolerance) {
      npoints--;
    }
  }

  /** Length along the first segments, each from point i to point i+1 (the last one wraps to 0). */
  private double getLength(int segments) {
    double length = 0;
    for (int i = 0; i < segments; i++) {
      int j = (i + 1) % npoints;
      length += Math.hypot(xpoints[j] - xpoints[i], ypoints[j] - ypoints[i]);
    }
    return length;
  }

  private double getSignedArea() {
    double a = 0;
    for (int i = 0, j = npoints - 1; i < npoints; j = i++) {
      a += xpoints[j] * ypoints[i] - xpoints[i] * ypoints[j];
    }
    return a / 2;
  }

  public double getArea() {
    return Math.abs(getSignedArea());
  }

  /** The area centroid; the mean of the points when the area is 0. */
  public FloatPoint getCentroid() {
    double a = 0, cx = 0, cy = 0;
    for (int i = 0, j = npoints - 1; i < npoints; j = i++) {
      double c = xpoints[j] * ypoints[i] - xpoints[i] * ypoints[j];
      a += c;
      cx += (xpoints[j] + xpoints[i]) * c;
      cy += (ypoints[j] + ypoints[i]) * c;
    }
    if (a == 0) {
      cx = 0;
      cy = 0;
      for (int i = 0; i < npoints; i++) {
        cx += xpoints[i];
        cy += ypoints[i];
      }
      return new FloatPoint(cx / npoints, cy / npoints);
    }
    return new FloatPoint(cx / (3 * a), cy / (3 * a));
  }

  /** Even-odd rule, the outline taken as closed. */
  public boolean contains(double x, double y) {
    boolean inside = false;
    for (int i = 0, j = npoints - 1; i < npoints; j = i++) {
      if ((ypoints[i] > y) != (ypoints[j] > y)
          && x < (xpoints[j] - xpoints[i]) * (y - ypoints[i]) / (ypoints[j] - ypoints[i]) + xpoints[i]) {
        inside = !inside;
      }
    }
    return inside;
  }

  /** True when the outlines cross or touch, or one lies inside the other (only a closed one holds another). */
  public boolean overlaps(DoublePolygon p) {
    int n = isClosed() ? npoints : npoints - 1;
    int m = p.isClosed() ? p.npoints : p.npoints - 1;
    for (int i = 0; i < n; i++) {
      int i2 = (i + 1) % npoints;
      for (int j = 0; j < m; j++) {
        int j2 = (j + 1) % p.npoints;
        if (Line2D.linesIntersect(xpoints[i], ypoints[i], xpoints[i2], ypoints[i2], p.xpoints[j], p.ypoints[j], p.xpoints[j2], p.ypoints[j2])) {
          return true;
        }
      }
    }
    return (p.isClosed() && npoints > 0 && p.contains(xpoints[0], ypoints[0]))
        || (isClosed() && p.npoints > 0 && contains(p.xpoints[0], p.ypoints[0]));
  }

  public boolean overlaps(Roi roi) {
    return overlaps(new DoublePolygon(roi));
  }

  /** Overlap with the rectangle of corners (x1, y1) and (x2, y2). */
  public boolean overlaps(double x1, double y1, double x2, double y2) {
    DoublePolygon r = new DoublePolygon();
    r.addPoint(x1, y1);
    r.addPoint(x2, y1);
    r.addPoint(x2, y2);
    r.addPoint(x1, y2);
    return overlaps(r);
  }

  /** True when a, grown by margin on every side, meets b (touching counts). */
  public static boolean overlaps(Rectangle a, Rectangle b, int margin) {
    return a.x - margin <= b.x + b.width && b.x <= a.x + a.width + margin
        && a.y - margin <= b.y + b.height && b.y <= a.y + a.height + margin;
  }

  /** {area of the intersection, its fraction of this area, its fraction of p's area}. */
  public double[] getOverlapArea(DoublePolygon p) {
    Area area = new Area(getPath());
    area.intersect(new Area(p.getPath()));
    double overlap = 0, sum = 0, x0 = 0, y0 = 0, x = 0, y = 0;
    double[] c = new double[6];
    for (PathIterator it = area.getPathIterator(null); !it.isDone(); it.next()) {
      switch (it.currentSegment(c)) {
        case PathIterator.SEG_MOVETO:
          x0 = x = c[0];
          y0 = y = c[1];
          sum = 0;
          break;
        case PathIterator.SEG_LINETO:
          sum += x * c[1] - c[0] * y;
          x = c[0];
          y = c[1];
          break;
        case PathIterator.SEG_CLOSE:
          overlap += Math.abs(sum + x * y0 - x0 * y) / 2;
          break;
      }
    }
    return new double[] {overlap, overlap / getArea(), overlap / p.getArea()};
  }

  private Path2D getPath() {
    Path2D.Double path = new Path2D.Double();
    for (int i = 0; i < npoints; i++) {
      if (i == 0) {
        path.moveTo(xpoints[i], ypoints[i]);
      } else {
        path.lineTo(xpoints[i], ypoints[i]);
      }
    }
    path.closePath();
    return path;
  }

  /**
   * Nearest point of the outline to (x, y): {x, y, arc position from the first point, signed
   * distance (positive right of the way in image coordinates), segment index, 1 on the line or 0
   * when an open line is extrapolated past an end (arc position below 0 or above the length),
   * total length}.
   */
  public double[] getProjectionOrthogonal(double x, double y) {
    final boolean closed = isClosed();
    final int n = closed ? npoints : npoints - 1;
    double[] best = {xpoints[0], ypoints[0], 0, Math.hypot(x - xpoints[0], y - ypoints[0]), 0, 1, 0};
    double length = 0, min = Double.MAX_VALUE;
    for (int i = 0; i < n; i++) {
      int j = (i + 1) % npoints;
      double dx = xpoints[j] - xpoints[i], dy = ypoints[j] - ypoints[i], segment = Math.hypot(dx, dy);
      double t = segment > 0 ? ((x - xpoints[i]) * dx + (y - ypoints[i]) * dy) / (segment * segment) : 0;
      boolean beyond = !closed && ((i == 0 && t < 0) || (i == n - 1 && t > 1));
      t = beyond ? t : Math.max(0, Math.min(1, t));
      double px = xpoints[i] + t * dx, py = ypoints[i] + t * dy, d = Math.hypot(x - px, y - py);
      if (d < min) {
        min = d;
        best = new double[] {px, py, length + t * segment, dx * (y - py) - dy * (x - px) < 0 ? -d : d, i, beyond ? 0 : 1, 0};
      }
      length += segment;
    }
    best[6] = length;
    return best;
  }

  /** The point at fraction f of the path from the first to the last point, extrapolated along the end segments outside 0..1. */
  public FloatPoint getExtrapolatedPoint(double f) {
    double target = f * getLength(npoints - 1), length = 0;
    for (int i = 0; i < npoints - 1; i++) {
      double dx = xpoints[i + 1] - xpoints[i], dy = ypoints[i + 1] - ypoints[i], segment = Math.hypot(dx, dy);
      if (target <= length + segment || i == npoints - 2) {
        double t = segment > 0 ? (target - length) / segment : 0;
        return new FloatPoint(xpoints[i] + t * dx, ypoints[i] + t * dy);
      }
      length += segment;
    }
    return new FloatPoint(xpoints[0], ypoints[0]);
  }

  /** The maximum caliper: the two farthest points, as a polyline. */
  public DoublePolygon getFeretPolygon() {
    int a = 0, b = 0;
    double max = -1;
    for (int i = 0; i < npoints; i++) {
      for (int j = i + 1; j < npoints; j++) {
        double d = Math.hypot(xpoints[j] - xpoints[i], ypoints[j] - ypoints[i]);
        if (d > max) {
          max = d;
          a = i;
          b = j;
        }
      }
    }
    DoublePolygon feret = new DoublePolygon(Roi.POLYLINE);
    feret.addPoint(xpoints[a], ypoints[a]);
    feret.addPoint(xpoints[b], ypoints[b]);
    return feret;
  }

  /**
   * Cuts at point index: a closed polygon gives one polyline running from that point round to it
   * again, an open line gives the parts before and after it (both holding the point).
   */
  public DoublePolygon[] split(int index) {
    if (isClosed()) {
      DoublePolygon p = new DoublePolygon(Roi.POLYLINE);
      for (int i = 0; i <= npoints; i++) {
        p.addPoint(xpoints[(index + i) % npoints], ypoints[(index + i) % npoints]);
      }
      return new DoublePolygon[] {p};
    }
    DoublePolygon a = new DoublePolygon(type), b = new DoublePolygon(type);
    for (int i = 0; i < npoints; i++) {
      if (i <= index) {
        a.addPoint(xpoints[i], ypoints[i]);
      }
      if (i >= index) {
        b.addPoint(xpoints[i], ypoints[i]);
      }
    }
    return new DoublePolygon[] {a, b};
  }

  /** Cuts at the point nearest (x, y). */
  public DoublePolygon[] split(double x, double y) {
    int index = 0;
    for (int i = 1; i < npoints; i++) {
      if (Math.hypot(xpoints[i] - x, ypoints[i] - y) < Math.hypot(xpoints[index] - x, ypoints[index] - y)) {
        index = i;
      }
    }
    return split(index);
  }

  /**
   * One value per point: the turn from point i-window to i to i+window over the mean length of the
   * two chords (1/R on a circle of radius R). Open ends are clamped (0 at the ends). When closed,
   * indexes wrap, a last point repeating the first gets the first's value, and convex turns are
   * positive.
   */
  public double[] getSignedCurvature(int window, boolean closed) {
    final int w = Math.max(1, window);
    final int n = closed && npoints > 1 && Math.hypot(xpoints[npoints - 1] - xpoints[0], ypoints[npoints - 1] - ypoints[0]) < 1e-6 ? npoints - 1 : npoints;
    final double sign = closed && getSignedArea() < 0 ? -1 : 1;
    double[] k = new double[npoints];
    for (int i = 0; i < n; i++) {
      int a = closed ? Math.floorMod(i - w, n) : Math.max(0, i - w);
      int b = closed ? (i + w) % n : Math.min(n - 1, i + w);
      double x1 = xpoints[i] - xpoints[a], y1 = ypoints[i] - ypoints[a];
      double x2 = xpoints[b] - xpoints[i], y2 = ypoints[b] - ypoints[i];
      double chords = Math.hypot(x1, y1) + Math.hypot(x2, y2);
      k[i] = chords > 0 ? sign * 2 * Math.atan2(x1 * y2 - y1 * x2, x1 * x2 + y1 * y2) / chords : 0;
    }
    if (n < npoints) {
      k[n] = k[0];
    }
    return k;
  }

  /** Moving average over 2*radius+1 points; open ends keep their place. */
  public void smooth(int radius) {
    final boolean closed = isClosed();
    double[] x = new double[npoints], y = new double[npoints];
    for (int i = 0; i < npoints; i++) {
      int r = closed ? Math.min(radius, (npoints - 1) / 2) : Math.min(radius, Math.min(i, npoints - 1 - i));
      for (int j = -r; j <= r; j++) {
        int k = Math.floorMod(i + j, npoints);
        x[i] += xpoints[k];
        y[i] += ypoints[k];
      }
      x[i] /= 2 * r + 1;
      y[i] /= 2 * r + 1;
    }
    xpoints = x;
    ypoints = y;
  }

  public boolean isSplineFit() {
    return splineFit;
  }

  /** Replaces the points by a spline through them, sampled about every resolution pixels. */
  public void fitSpline(double resolution) {
    PolygonRoi roi = new PolygonRoi(getFloatPolygon(), type);
    roi.fitSpline((int) Math.round(getLength(isClosed() ? npoints : npoints - 1) / resolution) + 1);
    set(roi.getFloatPolygon(), 1e-6);
    splineFit = true;
  }

  /**
   * Each pass drops the points lying closer than tolerance to the chord of their neighbours, where those lie
   * within 4 tolerance of each other: over a longer chord the spline would bow out.
   */
  public void simplify(int passes, double tolerance) {
    final boolean closed = isClosed();
    for (int pass = 0; pass < passes; pass++) {
      double[] x = new double[npoints], y = new double[npoints];
      int n = 0, last = 0;
      for (int i = 0; i < npoints; i++) {
        int j = (i + 1) % npoints;
        // i goes when every point since the last kept one lies within tolerance of the chord to i + 1
        boolean keep = i == 0 || (!closed && i == npoints - 1) || n + npoints - i <= 3
            || Math.hypot(xpoints[j] - xpoints[last], ypoints[j] - ypoints[last]) > 4 * tolerance;
        for (int k = last + 1; !keep && k <= i; k++)
          keep = Line2D.ptSegDist(xpoints[last], ypoints[last], xpoints[j], ypoints[j], xpoints[k], ypoints[k]) >= tolerance;
        if (keep) {
          x[n] = xpoints[i];
          y[n++] = ypoints[i];
          last = i;
        }
      }
      xpoints = x;
      ypoints = y;
      npoints = n;
    }
  }

  /** Corner cutting: each segment keeps its points at f/2 and 1-f/2 of its length (f = 0.5: Chaikin); open ends stay. */
  public void smoothSubDivision(double f) {
    final boolean closed = isClosed();
    final int n = npoints;
    DoublePolygon p = new DoublePolygon(type);
    if (!closed && n > 0) {
      p.addPoint(xpoints[0], ypoints[0]);
    }
    for (int i = 0; i < (closed ? n : n - 1); i++) {
      int j = (i + 1) % n;
      double dx = xpoints[j] - xpoints[i], dy = ypoints[j] - ypoints[i];
      p.addPoint(xpoints[i] + f / 2 * dx, ypoints[i] + f / 2 * dy);
      p.addPoint(xpoints[i] + (1 - f / 2) * dx, ypoints[i] + (1 - f / 2) * dy);
    }
    if (!closed && n > 1) {
      p.addPoint(xpoints[n - 1], ypoints[n - 1]);
    }
    xpoints = p.xpoints;
    ypoints = p.ypoints;
    npoints = p.npoints;
  }

  /** Resamples the outline at even steps of interval. */
  public void interpolate(double interval) {
    set(new PolygonRoi(getFloatPolygon(), type).getInterpolatedPolygon(interval, false), interval / 2);
  }

  /** Moves every point d along its outward normal (the side follows the outline's orientation). */
  public void dilate(double d) {
    final boolean closed = isClosed();
    final double s = getSignedArea() < 0 ? -d : d;
    double[] x = new double[npoints], y = new double[npoints];
    for (int i = 0; i < npoints; i++) {
      int a = closed ? (i + npoints - 1) % npoints : Math.max(0, i - 1);
      int b = closed ? (i + 1) % npoints : Math.min(npoints - 1, i + 1);
      double tx = xpoints[b] - xpoints[a], ty = ypoints[b] - ypoints[a], t = Math.hypot(tx, ty);
      x[i] = xpoints[i] + (t > 0 ? s * ty / t : 0);
      y[i] = ypoints[i] - (t > 0 ? s * tx / t : 0);
    }
    xpoints = x;
    ypoints = y;
  }

  /** Lengthens the line by offset at both ends, along its end segments. */
  public void resize(int type, int offset) {
    if (npoints > 1) {
      extend(0, 1, offset);
      extend(npoints - 1, npoints - 2, offset);
    }
  }

  private void extend(int end, int next, double d) {
    double dx = xpoints[end] - xpoints[next], dy = ypoints[end] - ypoints[next], l = Math.hypot(dx, dy);
    if (l > 0) {
      xpoints[end] += d * dx / l;
      ypoints[end] += d * dy / l;
    }
  }

  public void translate(double dx, double dy) {
    for (int i = 0; i < npoints; i++) {
      xpoints[i] += dx;
      ypoints[i] += dy;
    }
  }

  /** Scales about the origin. */
  public void scale(double factor) {
    for (int i = 0; i < npoints; i++) {
      xpoints[i] *= factor;
      ypoints[i] *= factor;
    }
  }

  public void reverse() {
    for (int i = 0, j = npoints - 1; i < j; i++, j--) {
      double x = xpoints[i], y = ypoints[i];
      xpoints[i] = xpoints[j];
      ypoints[i] = ypoints[j];
      xpoints[j] = x;
      ypoints[j] = y;
    }
  }

  public FloatPolygon getFloatPolygon() {
    FloatPolygon p = new FloatPolygon();
    for (int i = 0; i < npoints; i++) {
      p.addPoint(xpoints[i], ypoints[i]);
    }
    return p;
  }

  /** A PolygonRoi of the polygon's type, spline-fit through the points when the polygon is. */
  public Roi getRoi() {
    PolygonRoi roi = new PolygonRoi(getFloatPolygon(), type);
    if (splineFit) {
      roi.fitSpline(npoints);
    }
    return roi;
  }

  public Roi getRoi(String name, int position, Color color) {
    Roi roi = getRoi();
    roi.setName(name);
    roi.setPosition(position);
    roi.setStrokeColor(color);
    return roi;
  }

  /** The circle of the ROI's area at its centroid, its radius grown by dilate. */
  public static Roi getCircleRoi(Roi roi, double dilate) {
    DoublePolygon p = new DoublePolygon(roi);
    FloatPoint c = p.getCentroid();
    double r = Math.sqrt(p.getArea() / Math.PI) + dilate;
    return getOvalPolygon(c.x - r, c.y - r, 2 * r, 2 * r).getRoi(roi.getName(), roi.getPosition(), roi.getStrokeColor());
  }

  /** The ellipse inscribed in the box (x, y, w, h), about one point per pixel of its outline. */
  public static DoublePolygon getOvalPolygon(double x, double y, double w, double h) {
    DoublePolygon p = new DoublePolygon();
    int n = Math.max(8, (int) Math.round(Math.PI * (w + h) / 2));
    for (int i = 0; i < n; i++) {
      double a = 2 * Math.PI * i / n;
      p.addPoint(x + w / 2 * (1 + Math.cos(a)), y + h / 2 * (1 + Math.sin(a)));
    }
    return p;
  }
}
