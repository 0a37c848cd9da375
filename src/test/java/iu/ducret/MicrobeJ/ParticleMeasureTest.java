/*
 * Measures a synthetic rod-shaped cell. The constructor traces the outline of a filled mask and
 * paints a float image with 200 inside the cell and seeded Gaussian noise around 10 outside, so
 * every run sees the same pixels. Tests wrap that outline in a Bacteria under different boundary
 * modes. They check intensity and z-score against whole-image statistics, sub-pixel signal
 * sampling, profile rows per sample across channels, and containment, overlap and contact between
 * particles.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ij.CompositeImage;
import ij.IJ;
import ij.ImagePlus;
import ij.ImageStack;
import ij.gui.OvalRoi;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.gui.Wand;
import ij.process.ByteProcessor;
import ij.process.FloatProcessor;
import ij.process.ImageStatistics;

import java.util.Random;

import org.junit.Test;

public class ParticleMeasureTest {
  /**
   * Shared by the tests of one instance; JUnit 4 builds a new instance for each test method, so
   * every test starts from an unchanged image.
   */
  private final FloatProcessor image = new FloatProcessor(120, 60);
  private final Roi cell;

  /** A bright (200) rod cell 40 x 10 around (60,30), traced from its mask, on a dark noisy background (10). */
  public ParticleMeasureTest() {
    ByteProcessor mask = new ByteProcessor(120, 60);
    mask.setValue(255);
    // A 40 x 10 rectangle at (40,25) with corner diameter 10 gives a rounded rod spanning x 40-80
    // and y 25-35.
    mask.fill(new Roi(40, 25, 40, 10, 10));
    Wand wand = new Wand(mask);
    // Starting at the cell centre with both limits at 255, the wand traces the filled region of
    // the mask only.
    wand.autoOutline(60, 30, 255, 255);
    cell = new PolygonRoi(wand.xpoints, wand.ypoints, wand.npoints, Roi.TRACED_ROI);
    // A fixed seed makes the background noise, and so the image mean and standard deviation, the
    // same on every run.
    Random random = new Random(1);
    for (int i = 0; i < image.getPixelCount(); i++)
      image.setf(i, mask.get(i) > 0 ? 200 : (float) (10 + random.nextGaussian()));
  }

  private static Bacteria particle(int mode, Roi roi) {
    // Fixed name "b" and nulls in the last two arguments; the fine-sampling case below passes a
    // Parameter in the last one instead.
    return new Bacteria(mode, "b", roi, 0, null, null);
  }

  @Test
  public void brightCellHasItsIntensityAndZscore() {
    Bacteria b = particle(Boundary.MODE_SMOOTHED, cell);
    // Statistics over the whole image, background included, so the expected z-score is (200 -
    // image mean) / image standard deviation.
    ImageStatistics s = ImageStatistics.getStatistics(image, ImageStatistics.MEAN | ImageStatistics.STD_DEV, null);
    b.setIntensity(image, s);
    assertEquals(200, b.getIntensity(), 1e-3);
    assertEquals((200 - s.mean) / s.stdDev, b.getZscore(), 1e-3);
    // sampled 4 x 4 per pixel inside the smoothed (sub-pixel) outline, on a ramp along the cell
    Property p = new Property();
    // A resolution of 0.25 pixel means 4 samples per pixel on each axis; PropertyTest reads the
    // same text as a signal scale of 4.
    p.set("SIGNAL_RESOLUTION", "0.25");
    Bacteria fine = new Bacteria(Boundary.MODE_SMOOTHED, "b", cell, 0, null, new Parameter(p));
    FloatProcessor ramp = new FloatProcessor(120, 60);
    // Each pixel holds 1000 plus its column, so a cell spanning columns 40 to 80 averages about
    // 1000 + 59.5 = 1059.5.
    for (int i = 0; i < ramp.getPixelCount(); i++) ramp.setf(i, 1000 + i % 120);
    fine.setSignal(new FloatProcessor[] {ramp}, null, 0);
    assertEquals(1059.5, fine.getSignal(0).mean, 1);
  }

  @Test
  public void profilesHaveOneRowPerSample() {
    Bacteria b = particle(Boundary.MODE_MEDIAN_AXIS, cell);
    // Profiles sample pixel values, so the particle needs an image before any result is requested.
    b.setImage(new ImPlus(new ImagePlus("cells", image)));
    Result widths = b.getResultWidthProfile("");
    assertEquals(b.getAxis(0).getProfilWidth().length, widths.rows.size());
    // The last row of the width profile is expected to carry 1 in its AXIS column.
    assertEquals(1, widths.rows.get(widths.rows.size() - 1).getD("AXIS"), 0);
    Property p = new Property();
    p.set("WIDTH", 3);
    Result profile = b.getResultProfile(new ProfileParameters(p));
    // one sample per pixel along the medial axis, and its middle lies in the cell
    assertEquals(b.getAxis(0).getLength() + 1, profile.rows.size(), 2);
    assertEquals(200, profile.rows.get(profile.rows.size() / 2).getD("INTENSITY_1"), 1);
    // with the first channel off, the second gives the values and their coordinates
    ImageStack stack = new ImageStack(120, 60);
    stack.addSlice(image);
    stack.addSlice(image);
    CompositeImage two = new CompositeImage(new ImagePlus("two", stack), IJ.COMPOSITE);
    // "01" turns the first channel off, so the profile values are expected under INTENSITY_2
    // instead of INTENSITY_1.
    two.setActiveChannels("01");
    b.setImage(new ImPlus(two));
    profile = b.getResultProfile(new ProfileParameters(p));
    assertEquals(200, profile.rows.get(profile.rows.size() / 2).getD("INTENSITY_2"), 1);
    // every kind, the concentric rings of unequal lengths too, and on a cell without axes
    Bacteria basic = particle(Boundary.MODE_BASIC, cell);
    basic.setImage(b.getImage());
    // No assertions in this loop: it passes if every profile kind builds without an exception,
    // both on the median-axis cell and on the basic-mode cell.
    for (int index : Boundary.PROFILE_INDEX) {
      p.set("INDEX", index);
      b.getResultProfile(new ProfileParameters(p));
      basic.getResultProfile(new ProfileParameters(p));
    }
  }

  @Test
  public void containsOverlapsAndContact() {
    Bacteria b = particle(Boundary.MODE_BASIC, cell);
    // The 6-pixel circle at (57,27) lies inside the rod, which spans x 40-80 and y 25-35.
    Bacteria inside = particle(Boundary.MODE_BASIC, new OvalRoi(57, 27, 6, 6));
    // This circle spans x 78-84, so it crosses the rod's right end at x 80: it overlaps the cell
    // but is not contained in it.
    Bacteria touching = particle(Boundary.MODE_BASIC, new OvalRoi(78, 27, 6, 6));
    Bacteria far = particle(Boundary.MODE_BASIC, new OvalRoi(100, 45, 6, 6));
    assertTrue(b.contains(inside));
    assertFalse(b.contains(touching));
    assertTrue(b.overlaps(inside));
    assertTrue(b.overlaps(touching));
    assertFalse(b.overlaps(far));
    // Contact is tested within a distance of 3 pixels.
    assertTrue(b.inContactWithRoi(touching, 3));
    assertFalse(b.inContactWithRoi(far, 3));
    // a line is in contact by its tips, which its properties hold
    Bacteria line = particle(Boundary.MODE_BASIC, new PolygonRoi(new float[] {81, 110}, new float[] {30, 30}, 2, Roi.POLYLINE));
    line.properties.set("X_TIP_0", 81);
    line.properties.set("Y_TIP_0", 30);
    assertTrue(b.inContactWithRoi(line, 3));
  }
}
