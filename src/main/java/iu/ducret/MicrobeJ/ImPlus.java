package iu.ducret.MicrobeJ;

import ij.CompositeImage;
import ij.ImagePlus;
import ij.gui.Overlay;
import ij.gui.Roi;
import ij.process.ImageProcessor;
import ij.process.LUT;

import java.awt.Point;

/**
 * The program's image: channel, slice, frame and position access (all zero-based) over the stack
 * of an ImagePlus. An ImPlus made from an ImagePlus shares its stack, and its overlay, LUTs, active
 * channels and window are those of that ImagePlus.
 */
public class ImPlus extends ImagePlus {
  public int nbChannel;
  private ImagePlus source;

  public ImPlus(ImagePlus imp) {
    super(imp.getTitle(), imp.getStack());
    setDimensions(imp.getNChannels(), imp.getNSlices(), imp.getNFrames());
    setCalibration(imp.getCalibration());
    nbChannel = imp.getNChannels();
    source = imp;
  }

  public static ImPlus getImPlus(Object o) {
    return o instanceof ImPlus ? (ImPlus) o : o instanceof ImagePlus ? new ImPlus((ImagePlus) o) : null;
  }

  private ImagePlus shown() {
    return source != null ? source : this;
  }

  public ImageProcessor getProcessor(int c, int z, int t) {
    return getStack().getProcessor(getStackIndex(c + 1, z + 1, t + 1));
  }

  /** position runs over the slices, then the frames: position = frame * nSlices + slice. */
  public ImageProcessor getProcessorP(int channel, int position) {
    return getProcessor(channel, getSlice(position), getFrame(position));
  }

  public int getNPositions() {
    return getNSlices() * getNFrames();
  }

  public int getSlice(int position) {
    return position % getNSlices();
  }

  public int getFrame(int position) {
    return position / getNSlices();
  }

  /** The position shown in the image window. */
  public int getPositionIndex() {
    return (shown().getT() - 1) * getNSlices() + shown().getZ() - 1;
  }

  public ImageProcessor[] getChannelProcessors(int z, int t) {
    ImageProcessor[] ips = new ImageProcessor[nbChannel];
    for (int c = 0; c < nbChannel; c++)
      ips[c] = getProcessor(c, z, t);
    return ips;
  }

  @Override
  public LUT[] getLuts() {
    return source != null ? source.getLuts() : super.getLuts();
  }

  public boolean isChannelActive(int c) {
    return !(source instanceof CompositeImage) || ((CompositeImage) source).getActiveChannels()[c];
  }

  public boolean isShowing() {
    return shown().isVisible();
  }

  @Override
  public void setOverlay(Overlay overlay) {
    super.setOverlay(overlay);
    if (source != null)
      source.setOverlay(overlay);
  }

  public void resetOverlay() {
    setOverlay(null);
  }

  public ImCalibration getImCalibration() {
    return new ImCalibration(getCalibration());
  }

  public String getShortLengthUnit() {
    String unit = getCalibration().getUnit();
    return unit.startsWith("pixel") ? "p" : unit.startsWith("micron") ? "\u00B5m" : unit;
  }

  public String getTimeUnit() {
    return getCalibration().getTimeUnit();
  }

  /** The image name, with the label of the c/z/t plane and the image info as name, label, meta. */
  public StringValue getValue(int c, int z, int t) {
    StringValue value = new StringValue(getTitle());
    value.set("name", getTitle());
    String label = getStack().getSliceLabel(getStackIndex(c + 1, z + 1, t + 1));
    value.set("label", label != null ? label : "");
    String meta = shown().getInfoProperty();
    value.set("meta", meta != null ? meta : "");
    return value;
  }

  public double[] getPixelList(Roi roi, int c, int z, int t) {
    ImageProcessor ip = getProcessor(c, z, t);
    Point[] points = roi.getContainedPoints();
    double[] values = new double[points.length];
    for (int i = 0; i < points.length; i++)
      values[i] = ip.getPixelValue(points[i].x, points[i].y);
    return values;
  }

  /** The pixel pairs {ip1 values, ip2 values} inside roi, ip2 read shifted by (dx, dy). */
  public static float[][] getPixelList(ImageProcessor ip1, ImageProcessor ip2, Roi roi, int dx, int dy) {
    Point[] points = roi.getContainedPoints();
    float[][] pairs = new float[2][points.length];
    for (int i = 0; i < points.length; i++) {
      pairs[0][i] = ip1.getPixelValue(points[i].x, points[i].y);
      pairs[1][i] = ip2.getPixelValue(points[i].x + dx, points[i].y + dy);
    }
    return pairs;
  }
}
