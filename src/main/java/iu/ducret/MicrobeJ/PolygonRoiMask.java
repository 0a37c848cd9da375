package iu.ducret.MicrobeJ;

import ij.gui.PolygonRoi;
import ij.process.ImageProcessor;

import java.awt.Rectangle;

/**
 * A polygon ROI that keeps the mask its outline was traced from; getMask gives that mask (holes
 * kept), brought to the ROI's size when it was traced factor times larger.
 */
public class PolygonRoiMask extends PolygonRoi {
  private static final long serialVersionUID = 1L;
  private transient ImageProcessor rawMask;
  private double factor;

  public PolygonRoiMask(double[] xpoints, double[] ypoints, int npoints, int type) {
    super(toFloat(xpoints, npoints), toFloat(ypoints, npoints), npoints, type);
  }

  public PolygonRoiMask(int[] xpoints, int[] ypoints, int npoints, int type) {
    super(xpoints, ypoints, npoints, type);
  }

  private static float[] toFloat(double[] values, int n) {
    float[] f = new float[n];
    for (int i = 0; i < n; i++) {
      f[i] = (float) values[i];
    }
    return f;
  }

  public void setRawMask(ImageProcessor mask, double factor) {
    rawMask = mask;
    this.factor = factor;
  }

  @Override
  public ImageProcessor getMask() {
    if (rawMask == null) {
      return super.getMask();
    }
    if (factor == 1) {
      return rawMask;
    }
    final Rectangle r = getBounds();
    return rawMask.resize(r.width, r.height);
  }
}
