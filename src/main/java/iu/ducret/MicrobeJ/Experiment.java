package iu.ducret.MicrobeJ;

import ij.gui.Overlay;

import java.util.ArrayList;

/** Runs detections on an image with a given setting. */
public class Experiment {

  /**
   * Detects the bacteria of the active position (or of every position) with the setting and draws
   * them on the image as an overlay. Stops on escape, leaving the thread interrupted. Null without
   * an image.
   */
  public static Runnable getBacteriaTester(ImPlus image, Property property, boolean singlePosition) {
    if (image == null)
      return null;
    return () -> {
      Parameter parameters = new Parameter(property);
      parameters.setImage(image);
      parameters.set("CALIBRATION", image.getImCalibration());
      int channel = parameters.getI("CHANNEL", 0);
      int first = singlePosition ? image.getPositionIndex() : 0;
      int last = singlePosition ? first + 1 : image.getNPositions();
      Overlay overlay = new Overlay();
      image.resetOverlay();
      for (int position = first; position < last; position++) {
        ArrayList<Particle> particles = MJ.escapePressed() ? null
            : ListOfBacteria.get(new ImMask(image, channel, position, parameters), channel, position, parameters);
        if (particles == null) {
          Thread.currentThread().interrupt();
          return;
        }
        for (Particle particle : particles)
          particle.setToOverlay(overlay);
        image.setOverlay(overlay);
      }
    };
  }
}
