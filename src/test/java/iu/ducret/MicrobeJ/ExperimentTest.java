/*
 * Runs the bacteria tester on a two-slice image of small and large ovals with two morphologies.
 * Each morphology has its own boundary colour, so counting overlay rois by stroke colour tells how
 * many cells each one found. A third test checks that escape stops the run.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ij.ImagePlus;
import ij.ImageStack;
import ij.gui.Roi;
import ij.process.ByteProcessor;

import java.awt.Color;

import org.junit.Test;

public class ExperimentTest {

  /** Two positions, each with three small and two large bright cells on a dark background. */
  private static ImPlus cells() {
    ByteProcessor ip = new ByteProcessor(200, 100);
    ip.setColor(20);
    ip.fill();
    ip.setColor(220);
    for (int i = 0; i < 3; i++)
      ip.fillOval(10 + 40 * i, 10, 16, 6);
    for (int i = 0; i < 2; i++)
      ip.fillOval(20 + 80 * i, 50, 44, 12);
    ImageStack stack = new ImageStack(200, 100);
    stack.addSlice(ip);
    // The second slice is an identical copy, giving a second position with the same five cells.
    stack.addSlice(ip.duplicate());
    return new ImPlus(new ImagePlus("cells", stack));
  }

  private static Property morphology(String area, Color color) {
    Property m = new Property();
    m.setRange("MIN_AREA", "MAX_AREA", area);
    m.set("COLOR_BOUNDARY", color);
    return m;
  }

  /** Runs the tester with a small-cell and a large-cell morphology set through a BacteriaPanel. */
  private static ImPlus test(boolean singlePosition) {
    ImPlus image = cells();
    Property p = new Property();
    p.set("NB_MORPHOLOGY", 2);
    p.set("morphology_0", morphology("30-150", Color.red));
    p.set("morphology_1", morphology("200-800", Color.blue));
    BacteriaPanel panel = new BacteriaPanel(null, image);
    panel.setParameters(p);
    Experiment.getBacteriaTester(image, panel.getParameters(), singlePosition).run();
    return image;
  }

  private static int count(ImPlus image, Color color) {
    int n = 0;
    for (Roi roi : image.getOverlay().toArray())
      n += color.equals(roi.getStrokeColor()) ? 1 : 0;
    return n;
  }

  @Test
  public void testerFindsCellsPerMorphology() {
    ImPlus image = test(true);
    // Only one position is tested: three small cells in red and two large ones in blue.
    assertEquals(3, count(image, Color.red));
    assertEquals(2, count(image, Color.blue));
  }

  @Test
  public void testerCoversAllPositions() {
    ImPlus image = test(false);
    // Two positions of five cells each give 10 rois.
    assertEquals(10, count(image, Color.red) + count(image, Color.blue));
  }

  /** Escape stops the run before drawing and leaves the thread interrupted. */
  @Test
  public void escapeStopsTester() {
    ImPlus image = cells();
    MJ.setEscape();
    Experiment.getBacteriaTester(image, new Property(), true).run();
    MJ.loadingState(true);
    // Thread.interrupted also clears the flag, so the interrupt does not carry into later tests.
    assertTrue(Thread.interrupted());
    assertNull(image.getOverlay());
  }
}
