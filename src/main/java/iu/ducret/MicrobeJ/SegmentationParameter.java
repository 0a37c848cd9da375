package iu.ducret.MicrobeJ;

import java.io.Serializable;

/**
 * Cluster segmentation of one morphology: on when both the options and the SEGMENTATION box of
 * its MorphologyPanel are checked. The septum segmentation keys are read by ShapeFilter itself.
 */
public class SegmentationParameter implements Serializable {
  public final boolean active;

  public SegmentationParameter(Property p) {
    active = p.getB("OPTION", true) && p.getB("SEGMENTATION", false);
  }
}
