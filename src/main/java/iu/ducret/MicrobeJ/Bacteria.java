package iu.ducret.MicrobeJ;

import ij.gui.Roi;
import ij.process.ImageProcessor;

import java.util.ArrayList;

/**
 * A particle measured in one of the Boundary modes. Its category is the index + 1 of the
 * morphology (shape filter) that accepted it, or 0 when it is rejected.
 */
public class Bacteria extends Particle {
  private static final long serialVersionUID = 1L;
  private ArrayList<Particle> septa = new ArrayList<Particle>();

  public Bacteria(int mode, Particle particle) {
    super(mode, particle);
  }

  public Bacteria(int mode, String name, Contour contour, Parameter parameters) {
    super(mode, name, contour, parameters);
  }

  public Bacteria(int mode, String name, Particle particle, Parameter parameters) {
    super(mode, name, particle, parameters);
  }

  public Bacteria(int mode, String name, Roi roi, int position, ImCalibration calibration, Parameter parameters) {
    super(mode, name, roi, position, calibration, parameters);
  }

  public void setChannel(int channel) {
    this.channel = channel;
  }

  public void setSegmentationIndex(int index) {
    segmentationIndex = index;
  }

  /** Tests the morphology of the given index only. */
  public void setCategory(int index, ShapeFilter[] filters) {
    setCategory(accepts(filters[index]) ? index + 1 : 0);
  }

  /** The septa found along the axes from the septum channel; SEPTUM holds their count. */
  public void setSeptum(ImageProcessor ip, ShapeFilter filter, Parameter parameters) {
    septa = getSepta(ip, filter, parameters);
    setProperty("SEPTUM", septa.size());
  }

  /** The category kept when the septum count is in the filter's range, else 0. */
  public int getCategorySeptum(ShapeFilter filter) {
    return filter.septumNb.contains(septa.size()) ? category : 0;
  }

  @Override
  public Particle[] getFeature(int index) {
    return index == 0 ? septa.toArray(new Particle[0]) : super.getFeature(index);
  }
}
