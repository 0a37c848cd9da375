package iu.ducret.MicrobeJ;

import ij.gui.Roi;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;

import java.awt.Rectangle;
import java.util.Arrays;

/**
 * Intensity statistics: of an image's channels (the reference for the z-score of a particle's
 * signal), and of the pixels in a roi.
 */
public class ImStatistics {
  private final Statistics[] channels;

  /** One Statistics of the whole processor per channel. */
  public ImStatistics(ImageProcessor[] ips) {
    channels = new Statistics[ips.length];
    for (int c = 0; c < ips.length; c++)
      channels[c] = getStatistics(ips[c], null, 1);
  }

  public Statistics getImageStatistics(int channel) {
    return channels[channel];
  }

  /** The mean pixel value inside roi. */
  public static double getIntensity(ImageProcessor ip, Roi roi) {
    ip.setRoi(roi);
    double mean = ImageStatistics.getStatistics(ip, ImageStatistics.MEAN, null).mean;
    ip.resetRoi();
    return mean;
  }

  /**
   * Statistics of the values inside roi (the whole image when roi is null). With scale > 1 an area
   * is sampled scale x scale times per pixel (bilinear), so small rois are measured finely. A line
   * is sampled every 1/scale pixel along it.
   */
  public static Statistics getStatistics(ImageProcessor ip, Roi roi, int scale) {
    if (roi != null && roi.isLine()) {
      DoublePolygon line = new DoublePolygon(roi);
      line.interpolate(1.0 / Math.max(scale, 1));
      double[] v = new double[line.npoints];
      for (int i = 0; i < v.length; i++)
        v[i] = ip.getInterpolatedValue(line.xpoints[i], line.ypoints[i]);
      return new Statistics(v);
    }
    int n = roi != null && roi.isArea() ? Math.max(scale, 1) : 1;
    ip.setRoi(roi);
    Rectangle r = ip.getRoi();
    ImageProcessor mask = ip.getMask();
    DoublePolygon outline = n > 1 ? new DoublePolygon(roi) : null;
    double[] v = new double[r.width * r.height * n * n];
    int count = 0;
    for (int y = r.y * n; y < (r.y + r.height) * n; y++)
      for (int x = r.x * n; x < (r.x + r.width) * n; x++) {
        double sx = (x + 0.5) / n, sy = (y + 0.5) / n;
        if (n == 1 ? mask == null || mask.get(x - r.x, y - r.y) != 0 : outline.contains(sx, sy))
          v[count++] = n == 1 ? ip.getPixelValue(x, y) : ip.getInterpolatedValue(sx - 0.5, sy - 0.5);
      }
    ip.resetRoi();
    return new Statistics(Arrays.copyOf(v, count));
  }
}
