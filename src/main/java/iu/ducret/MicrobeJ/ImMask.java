package iu.ducret.MicrobeJ;

import ij.gui.Roi;
import ij.plugin.filter.EDM;
import ij.process.AutoThresholder;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;

import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * One channel and position of an image prepared for detection: its intensity processor and, for
 * threshold detection, the binary mask (objects 255) made with the threshold settings.
 */
public class ImMask {
  public final int slice, frame;
  private final ImageProcessor ip;
  private final boolean binary;
  private final Roi location;
  private final int scale;
  ImageProcessor mask;

  public ImMask(ImPlus image, int channel, int position, Parameter parameters) {
    ip = image.getProcessorP(channel, position);
    slice = image.getSlice(position);
    frame = image.getFrame(position);
    binary = ImProcessor.isBinary(ip);
    location = parameters.location;
    scale = parameters.threshold.scale;
    if (parameters.isThresholdActive())
      mask = getThresholdMask(parameters);
  }

  /**
   * The pixels inside the manual range, or on the object side of the automatic threshold: above
   * it on a dark background, at or below it on a bright one.
   */
  private ImageProcessor getThresholdMask(Parameter parameters) {
    ThresholdParameter t = parameters.threshold;
    double lower = t.min, upper = t.max;
    if (!t.manual) {
      double level = getLevel(ip, t.method);
      boolean dark = isDarkBackground(parameters);
      lower = dark ? level : Double.NEGATIVE_INFINITY;
      upper = dark ? Double.POSITIVE_INFINITY : level;
    }
    ByteProcessor bp = new ByteProcessor(ip.getWidth(), ip.getHeight());
    for (int i = 0; i < bp.getPixelCount(); i++) {
      double v = ip.getf(i);
      if (v >= lower && v <= upper)
        bp.set(i, 255);
    }
    return bp;
  }

  /** The automatic threshold of the method on ip (within its roi and mask), in pixel values. */
  static double getLevel(ImageProcessor ip, String method) {
    ImageStatistics stats = ImageStatistics.getStatistics(ip, ImageStatistics.MIN_MAX, null);
    return stats.histMin + (new AutoThresholder().getThreshold(method, stats.histogram) + 0.5) * stats.binSize;
  }

  public ImageProcessor getProcessor() {
    return ip;
  }

  public ImageProcessor getMaskProcessor() {
    return mask;
  }

  public boolean isBinary() {
    return binary;
  }

  public boolean isDarkBackground(Parameter parameters) {
    return parameters.threshold.darkBackground;
  }

  public Contour[] getContour(int position, Parameter parameters) {
    return getContour(position, false, parameters.isExcludeOnEdges(), 0, Integer.MAX_VALUE, parameters.calibration);
  }

  /**
   * The contours traced on the mask (within the location range of the parameters, on a mask
   * zoomed by the threshold scale when above 1) whose pixel area is in [minArea, maxArea]. A binary image, which ListOfBacteria does not segment by
   * intensity, is cut by a watershed when segmentation is asked.
   */
  public Contour[] getContour(int position, boolean segmentation, boolean excludeOnEdges, int minArea, int maxArea,
      ImCalibration calibration) {
    ImageProcessor m = mask.duplicate();
    if (segmentation && binary)
      new EDM().toWatershed(m);
    if (scale > 1) {
      m.setInterpolationMethod(ImageProcessor.BILINEAR);
      m = m.resize(m.getWidth() * scale, m.getHeight() * scale);
      m.threshold(127);
    }
    if (location != null) {
      Rectangle r = location.getBounds();
      m.setRoi(r.x * scale, r.y * scale, r.width * scale, r.height * scale);
    }
    ArrayList<Contour> contours = new ArrayList<Contour>();
    for (Roi roi : ListOfRoi.getRoi(m, position, 0, 0, scale, excludeOnEdges)) {
      Contour c = new Contour(roi, position, calibration);
      if (c.getRawArea() >= minArea && c.getRawArea() <= maxArea)
        contours.add(c);
    }
    return contours.toArray(new Contour[0]);
  }

  /** The mask becomes the areas of the particles. */
  public void setMask(ArrayList<Particle> particles) {
    mask = getMask(particles, ip.getWidth(), ip.getHeight());
  }

  static ImageProcessor getMask(ArrayList<Particle> particles, int width, int height) {
    ByteProcessor bp = new ByteProcessor(width, height);
    bp.setColor(255);
    for (Particle p : particles)
      bp.fill(p.getRoi());
    return bp;
  }
}
