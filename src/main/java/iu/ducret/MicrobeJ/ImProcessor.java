package iu.ducret.MicrobeJ;

import ij.ImagePlus;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.plugin.Straightener;
import ij.process.FloatPolygon;
import ij.process.FloatProcessor;
import ij.process.ImageProcessor;

/**
 * A processor kept as a result (one profile image), and the image helpers: straightened profiles
 * along a line and the binary test.
 */
public class ImProcessor {
  public final ImageProcessor processor;

  public ImProcessor(ImageProcessor processor) {
    this.processor = processor;
  }

  public static ImageProcessor getImageProfile(ImageProcessor ip, Roi roi, int width) {
    return getImageProfile(ip, roi, width, 0);
  }

  /**
   * The image straightened along roi (one column per pixel of length, width rows), the line first
   * lengthened by offset at both ends.
   */
  public static ImageProcessor getImageProfile(ImageProcessor ip, Roi roi, int width, int offset) {
    return straighten(ip, getLine(new DoublePolygon(roi), offset), width);
  }

  /**
   * An open polyline along the polygon, lengthened by offset at both ends; a closed one ends back
   * at its first point. The polygon itself is left as it is.
   */
  static PolygonRoi getLine(DoublePolygon polygon, int offset) {
    polygon = polygon.duplicate();
    if (offset > 0)
      polygon.resize(PolygonRoi.POLYLINE, offset);
    Roi roi = polygon.getRoi();
    FloatPolygon p = roi.getFloatPolygon();
    if (roi.isArea())
      p.addPoint(p.xpoints[0], p.ypoints[0]);
    return new PolygonRoi(p, Roi.POLYLINE);
  }

  /**
   * Straightens ip along line; line is left spline-fit on the sampled points (1 pixel apart). A
   * line of one point (or none) gives one column (or none) of the value there.
   */
  static ImageProcessor straighten(ImageProcessor ip, PolygonRoi line, int width) {
    FloatPolygon p = line.getFloatPolygon();
    if (p.npoints < 2) {
      ImageProcessor point = new FloatProcessor(p.npoints, Math.max(width, 1));
      point.setValue(p.npoints > 0 ? ip.getInterpolatedValue(p.xpoints[0], p.ypoints[0]) : 0);
      point.fill();
      return point;
    }
    ImagePlus imp = new ImagePlus("", ip);
    imp.setRoi(line);
    return new Straightener().straighten(imp, line, Math.max(width, 1));
  }

  /** A width x height image whose columns repeat the values, resampled to width. */
  public static ImageProcessor getImageProfil(double[] values, int width, int height) {
    FloatProcessor fp = new FloatProcessor(width, height);
    for (int x = 0; x < width; x++)
      for (int y = 0; y < height; y++)
        fp.setf(x, y, (float) values[(int) ((long) x * values.length / width)]);
    return fp;
  }

  /** True when the pixels take at most two values. */
  public static boolean isBinary(ImageProcessor ip) {
    float a = ip.getf(0), b = a;
    for (int i = 0; i < ip.getPixelCount(); i++) {
      float v = ip.getf(i);
      if (v != a) {
        if (b != a && v != b)
          return false;
        b = v;
      }
    }
    return true;
  }
}
