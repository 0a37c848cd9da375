package iu.ducret.MicrobeJ;

import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.process.ImageProcessor;

import java.awt.Polygon;

public class RoiFiller {

  /**
   * Fills the pixels inside p with ip's current value and returns what they held before, cropped
   * to p's bounds (0 outside p).
   */
  public static ImageProcessor erase(ImageProcessor ip, Polygon p) {
    // PolygonRoi makes the arrays it gets relative, so it gets a copy.
    final Roi roi = new PolygonRoi(new Polygon(p.xpoints, p.ypoints, p.npoints), Roi.TRACED_ROI);
    final ImageProcessor mask = roi.getMask();
    ip.setRoi(roi.getBounds());
    final ImageProcessor erased = ip.crop();
    for (int i = 0; i < mask.getPixelCount(); i++) {
      if (mask.get(i) == 0) {
        erased.set(i, 0);
      }
    }
    ip.fill(mask);
    ip.resetRoi();
    return erased;
  }
}
