package iu.ducret.MicrobeJ;

import java.io.Serializable;

/**
 * One intensity profile asked for in a morphology, read from a PROFILE_i sub-property that
 * ListProfilPanel writes. index is one of Boundary's profile kinds (by default 2, the medial
 * one), width 0 takes the cell width, mode is the statistic across the width (0 mean, 1 maximum),
 * shape 1 adds the curvature over shapeSize points.
 */
public class ProfileParameters implements Serializable {
  public final int index, width, offset, mode, shape, shapeSize;

  public ProfileParameters(Property p) {
    index = p.getI("INDEX", Boundary.LONGITUDINAL_PROFILE);
    width = p.getI("WIDTH", 0);
    offset = p.getI("OFFSET", 0);
    mode = p.getI("MODE", 0);
    shape = p.getI("SHAPE", 0);
    shapeSize = p.getI("SHAPE_SIZE", 5);
  }
}
