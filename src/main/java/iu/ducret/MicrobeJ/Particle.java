package iu.ducret.MicrobeJ;

import ij.gui.Roi;
import ij.macro.Interpreter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A detected particle: a Boundary with its category (0 rejected, i+1 accepted by morphology i) and
 * its segmentation depth (0 for a particle found directly, one more per segmentation step).
 */
public class Particle extends Boundary {
  /** How tracking places a particle: image coordinates, or its position relative to its parent's axis. */
  public static final String[] COORDINATE_MODE = {"Absolute", "Cartesian", "Relative", "Normalized"};
  private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*");
  protected int category, segmentationIndex;

  public Particle(int mode, String name, Contour contour, Parameter parameter) {
    super(mode, name, contour, parameter);
  }

  public Particle(int mode, String name, Roi roi, int position, ImCalibration calibration, Parameter parameter) {
    super(mode, name, roi, position, calibration, parameter);
  }

  public Particle(String name, Roi roi, int position, ImCalibration calibration, Parameter parameter) {
    super(name, roi, position, calibration, parameter);
  }

  /** The same particle in another mode, keeping its category and segmentation index. */
  public Particle(int mode, Particle particle) {
    super(mode, particle.name, particle, particle.parameters);
    category = particle.category;
    segmentationIndex = particle.segmentationIndex;
  }

  public int getChannel() {
    return channel;
  }

  public int getPosition() {
    return position;
  }

  public int getSegmentationIndex() {
    return segmentationIndex;
  }

  public boolean isAccepted() {
    return category > 0;
  }

  /**
   * Sets the category and the colour: the boundary colour of the accepting morphology (with its
   * TYPE when type detection is on), or the rejected colour for 0.
   */
  public void setCategory(int category) {
    this.category = category;
    if (category > 0) {
      ShapeFilter filter = parameters.getShape(category - 1);
      setColor(filter.display);
      if (filter.type)
        setType(filter);
    } else
      setColor(getShapeFilter().display.rejected.color);
  }

  /** The first active morphology that accepts the particle gives its category. */
  public void setCategory(ShapeFilter[] filters) {
    int category = 0;
    for (int i = 0; i < filters.length && category == 0; i++)
      if (filters[i] != null && filters[i].active && accepts(filters[i]))
        category = i + 1;
    setCategory(category);
  }

  /**
   * The ranges that the mode measures: area, circularity, intensity, z-score and location always,
   * length and width from the smoothed mode on, the axis values from the medial axis mode on. A
   * range left at 0-max accepts any value, even one not measured.
   */
  protected boolean accepts(ShapeFilter f) {
    boolean accepted = in(f.area, getArea()) && in(f.circularity, getCircularity()) && in(f.intensity, intensity)
        && in(f.zscore, zscore) && in(f.x, calibration.getX(getX())) && in(f.y, calibration.getY(getY()));
    if (mode >= MODE_SMOOTHED)
      accepted &= in(f.length, getLength()) && in(f.width, getWidth());
    if (mode >= MODE_MEDIAN_AXIS) {
      Stat w = getWidthStat();
      accepted &= in(f.curvature, curvature) && in(f.sinuosity, sinuosity) && in(f.angularity, angularity)
          && in(f.solidity, getSolidity()) && in(f.nbPole, poleCount)
          && in(f.widthVariation, w != null ? w.sd / w.mean : Double.NaN)
          && (f.widthRange.isMax() || f.widthRange.contains(w))
          && (f.angularityRange.isMax() || f.angularityRange.contains(angularityStat));
    }
    return accepted && (f.criteria.isEmpty() || matches(f.criteria));
  }

  private static boolean in(Range range, double value) {
    return range.isMax() || range.contains(value);
  }

  /**
   * True when every ';'-separated expression of the criteria holds, once each property name (as
   * SHAPE.area or INTENSITY) is replaced by the particle's value; names without value make it
   * false.
   */
  private boolean matches(String criteria) {
    for (String expression : criteria.split(";")) {
      Matcher m = NAME.matcher(expression);
      StringBuffer sb = new StringBuffer();
      while (m.find()) {
        String key = "'" + m.group() + "'", value = properties.getS(key);
        m.appendReplacement(sb, Matcher.quoteReplacement(value.equals(key) ? m.group() : value));
      }
      m.appendTail(sb);
      Interpreter interpreter = new Interpreter();
      interpreter.setIgnoreErrors(true);
      String result = interpreter.run("return ''+(" + sb + ");", null);
      if (interpreter.getErrorMessage() != null || !"1".equals(result))
        return false;
    }
    return true;
  }

  /** TYPE is the index + 1 of the first type whose criterium holds, with its label and color. */
  private void setType(ShapeFilter f) {
    for (int i = 0; i < f.typeCriteria.length; i++)
      if (matches(f.typeCriteria[i])) {
        Value type = new Value(i + 1);
        type.set("index", i + 1);
        type.set("label", f.typeTitles[i]);
        type.set("color", f.typeColors[i]);
        setProperty("TYPE", type);
        setColor(f.typeColors[i]);
        return;
      }
  }

}
