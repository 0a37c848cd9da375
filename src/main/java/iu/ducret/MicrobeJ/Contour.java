package iu.ducret.MicrobeJ;

import ij.gui.PointRoi;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.process.FloatPolygon;
import ij.process.ImageStatistics;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * The outline of a particle: its raw roi (as detected) and current roi (smoothed or fitted), where
 * it lies in the image (zero-based position, slice, frame, channel) and its shape values. Lengths
 * and areas are calibrated; x, y, center and centroid stay in pixels.
 */
public class Contour implements Serializable {
  protected Roi roi, rawRoi;
  protected int position, slice, frame, channel;
  protected ImCalibration calibration;
  protected FloatPoint center, centroid;
  protected int shapeIndex;
  protected Particle parent;
  protected double rawArea, area, perimeter, circularity, roundness, aspectRatio, solidity, feret, feretMin,
      feretAngle, length = Double.NaN, shortLength = Double.NaN, width = Double.NaN;
  protected Stat widthStat;

  /** Copies the rois, place, calibration, shape index and parent; the shape values are measured again by setRoi. */
  public Contour(Contour c) {
    roi = c.roi;
    rawRoi = c.rawRoi;
    position = c.position;
    slice = c.slice;
    frame = c.frame;
    channel = c.channel;
    calibration = c.calibration;
    shapeIndex = c.shapeIndex;
    parent = c.parent;
  }

  /** A null calibration is replaced by the default one (pixels). */
  public Contour(Roi roi, int position, ImCalibration calibration) {
    this.calibration = calibration != null ? calibration : new ImCalibration();
    this.position = position;
    this.rawRoi = roi;
    setRoi(roi);
  }

  public Contour(double x, double y, int position, ImCalibration calibration) {
    this(new PointRoi(x, y), position, calibration);
  }

  /** A roi caches its mask, which does not serialize: the rois are detached from it (and their image) first. */
  protected Object writeReplace() {
    for (Roi r : new Roi[] {roi, rawRoi})
      if (r != null)
        r.setImage(null);
    return this;
  }

  public void setRoi(Roi roi) {
    this.roi = roi;
    setBoundaryProperty(roi);
  }

  public Roi getRoi() {
    return roi;
  }

  public Roi getRawRoi() {
    return rawRoi;
  }

  public DoublePolygon getPolygon() {
    return new DoublePolygon(roi);
  }

  public Rectangle getBounds() {
    return roi != null ? roi.getBounds() : null;
  }

  public boolean isPolyLine() {
    return roi != null && roi.isLine();
  }

  /**
   * Measures the roi in ImageJ's way: perimeter, Feret values, ellipse (roundness, aspect ratio),
   * circularity 4pi.area/perimeter^2 (at most 1) and solidity (area over convex hull area). A line
   * covers the pixels along it; a point has no area.
   */
  public void setBoundaryProperty(Roi roi) {
    if (roi == null)
      return;
    double[] c = roi.getContourCentroid();
    FloatPolygon p = roi.getFloatPolygon();
    centroid = Double.isNaN(c[0]) ? new FloatPoint(p.xpoints[0], p.ypoints[0]) : new FloatPoint(c[0], c[1]);
    double[] ferets = roi.getFeretValues();
    double perim = roi.getLength();
    rawArea = roi.isArea() ? Boundary.getArea(roi) : roi.isLine() ? roi.getContainedPoints().length : 0;
    area = rawArea * calibration.pixelWidth * calibration.pixelHeight;
    perimeter = calibration.getDistance(perim);
    feret = calibration.getDistance(ferets[0]);
    feretAngle = ferets[1];
    feretMin = calibration.getDistance(ferets[2]);
    circularity = perim > 0 ? Math.min(1, 4 * Math.PI * rawArea / (perim * perim)) : 0;
    if (roi.isArea()) {
      ImageStatistics stats = roi.getStatistics();
      roundness = 4 * rawArea / (Math.PI * stats.major * stats.major);
      aspectRatio = stats.major / stats.minor;
      solidity = rawArea / Boundary.getArea(new PolygonRoi(roi.getFloatConvexHull(), Roi.POLYGON));
    } else {
      roundness = aspectRatio = solidity = Double.NaN;
    }
  }

  public Property getShapeProperty() {
    Property p = new Property();
    p.set("morphology", shapeIndex + 1);
    p.set("area", area);
    p.set("perimeter", perimeter);
    p.set("circularity", circularity);
    p.set("roundness", roundness);
    p.set("aspectRatio", aspectRatio);
    p.set("solidity", solidity);
    Value f = new Value(feret);
    f.set("max", feret);
    f.set("min", feretMin);
    f.set("angle", feretAngle);
    p.set("feret", f);
    p.set("length", getLength());
    p.set("width", getWidth());
    p.set("radius", getWidth() / 2);
    if (!Double.isNaN(shortLength))
      p.set("shortLength", shortLength);
    return p;
  }

  public double getArea() {
    return area;
  }

  public double getRawArea() {
    return rawArea;
  }

  public double getCircularity() {
    return circularity;
  }

  public double getSolidity() {
    return solidity;
  }

  /** The axis length once an axis has set it, else the Feret diameter. */
  public double getLength() {
    return Double.isNaN(length) ? feret : length;
  }

  public void setLength(double length) {
    this.length = length;
  }

  public void setShortLength(double shortLength) {
    this.shortLength = shortLength;
  }

  /** The axis width once an axis has set it, else the minimum Feret diameter. */
  public double getWidth() {
    return Double.isNaN(width) ? feretMin : width;
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public Stat getWidthStat() {
    return widthStat;
  }

  public void setWidthStat(Stat widthStat) {
    this.widthStat = widthStat;
  }

  /** The axis center once set, else the centroid. */
  public FloatPoint getCenter() {
    return center != null ? center : centroid;
  }

  public void setCenter(FloatPoint center) {
    this.center = center;
  }

  public double getX() {
    return getCenter().x;
  }

  public double getY() {
    return getCenter().y;
  }

  public void setColor(Color color) {
    if (roi != null)
      roi.setStrokeColor(color);
  }

  /** The roi position is one-based: position + 1. */
  public void setPosition(int position) {
    this.position = position;
    if (roi != null)
      roi.setPosition(position + 1);
  }

  /** A negative argument matches any value. */
  public boolean isPresent(int position) {
    return position < 0 || position == this.position;
  }

  public boolean isPresent(int slice, int frame, int channel) {
    return (slice < 0 || slice == this.slice) && (frame < 0 || frame == this.frame)
        && (channel < 0 || channel == this.channel);
  }

  public int getShapeIndex() {
    return shapeIndex;
  }

  public void setShapeIndex(int shapeIndex) {
    this.shapeIndex = shapeIndex;
  }

  public void setParent(Particle parent) {
    this.parent = parent;
  }
}
