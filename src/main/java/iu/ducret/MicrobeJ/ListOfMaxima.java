package iu.ducret.MicrobeJ;

import ij.gui.Roi;
import ij.plugin.filter.MaximumFinder;
import ij.process.ImageProcessor;

import java.util.ArrayList;

/**
 * The local maxima of an image found with the TOLERANCE of the parameters, one particle per
 * maximum: the area around it within the tolerance. Maxima start rejected (category 0).
 */
public class ListOfMaxima extends ListOfParticle {
  private static final long serialVersionUID = 1L;
  private transient ImMask mask;

  public ListOfMaxima() {
    super(null);
  }

  @Override
  public String getTitle() {
    return "Maxima";
  }

  /** On a bright background the minima are taken. */
  public void set(ImMask mask, int channel, int position, Parameter parameters) {
    this.mask = mask;
    ImageProcessor ip = mask.getProcessor().convertToFloat();
    if (!mask.isDarkBackground(parameters)) {
      ip = ip.duplicate();
      ip.multiply(-1);
    }
    ImageProcessor areas = new MaximumFinder().findMaxima(ip, parameters.getShape().tolerance, ImageProcessor.NO_THRESHOLD,
        MaximumFinder.IN_TOLERANCE, parameters.isExcludeOnEdges(), false);
    for (Roi roi : ListOfRoi.getRoi(areas, position, 0, 0, false)) {
      Particle p = new Particle("", roi, position, parameters.calibration, parameters);
      p.channel = channel;
      add(position, p);
    }
  }

  public void setCategory(int category) {
    for (ArrayList<Particle> list : particles.values())
      for (Particle p : list)
        p.category = category;
  }

  /** The areas of the accepted maxima of the position, which also become the mask of the ImMask. */
  public ImageProcessor getMask(int position, int width, int height) {
    ArrayList<Particle> accepted = new ArrayList<Particle>();
    for (Particle p : toArray(position))
      if (p.isAccepted())
        accepted.add(p);
    ImageProcessor ip = ImMask.getMask(accepted, width, height);
    mask.mask = ip;
    return ip;
  }
}
