package iu.ducret.MicrobeJ;

import java.io.Serializable;

/**
 * Association of the particles with the particles of a parent detection: they are associated
 * when inside a parent or within tolerance (pixels) of it.
 */
public class AssociationParameter implements Serializable {
  private static final long serialVersionUID = 1L;
  public final boolean active;
  public final double tolerance;

  public AssociationParameter(Parameter p) {
    active = p.getB("ASSOCIATION", false);
    tolerance = p.getCalibration().getRawDistance(p.getD("ASSOCIATION_TOLERANCE", 0));
  }
}
