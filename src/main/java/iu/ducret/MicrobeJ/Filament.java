package iu.ducret.MicrobeJ;

import ij.process.ImageProcessor;

/** A filament: a particle measured in MODE_FILAMENT, accepted and coloured by the shape filters. */
public class Filament extends Particle {
  private static final long serialVersionUID = 1L;

  public Filament(Particle particle) {
    super(MODE_FILAMENT, particle);
  }

  public Filament(String name, Contour contour, Parameter parameters) {
    super(MODE_FILAMENT, name, contour, parameters);
  }

  public void setPosition(int slice, int frame) {
    this.slice = slice;
    this.frame = frame;
  }

  /** Corrects the axes on the image, then takes the boundary of the corrected main axis. */
  public void updateBoundary(ImageProcessor ip) {
    setCorrectedAxis(ip);
    if (axis.length > 0 && axis[0] != null && axis[0].getBoundary() != null)
      setRoi(axis[0].getBoundary().getRoi());
  }
}
