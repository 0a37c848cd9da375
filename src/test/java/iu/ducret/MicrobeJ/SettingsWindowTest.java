/*
 * Drives the MicrobeJ settings windows through real, visible frames, so the tests need a display.
 * The show helper displays a synthetic image, command runs the BacteriaDetection plugin and finds
 * its frame by the image's title, and find and field reach into component trees and private
 * fields. Tests check the morphology panel, the option windows opened from its buttons and labels,
 * how those windows close on reload or with the settings frame, and the test button's full and
 * stopped runs.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.*;

import ij.IJ;
import ij.ImagePlus;
import ij.gui.Roi;
import ij.macro.Interpreter;
import ij.process.ByteProcessor;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/** The settings windows as ImageJ shows them. */
public class SettingsWindowTest {

  /** Five bright cells on a dark background, shown and active. */
  private static ImagePlus show(String title) {
    // A 200 x 100 image with five 24 x 8 ellipses at y 30, starting at x 10 and spaced 38 apart,
    // so none touch.
    ByteProcessor ip = new ByteProcessor(200, 100);
    ip.setColor(20);
    ip.fill();
    ip.setColor(220);
    for (int i = 0; i < 5; i++)
      ip.fillOval(10 + 38 * i, 30, 24, 8);
    ImagePlus imp = new ImagePlus(title, ip);
    // The micron unit is what puts the µm² unit into the area label checked below.
    imp.getCalibration().setUnit("micron");
    // a macro run without an ImageJ window (criteria in other tests) leaves batch mode on, which hides new images
    Interpreter.batchMode = false;
    imp.show();
    return imp;
  }

  /** Runs the Plugins command on the active image and returns its frame. */
  private static MicrobeJFrame command(ImagePlus imp) {
    // The plugin works on the active image. Its frame is matched by title, so each test uses its
    // own title and cannot pick up a frame left by another test.
    new BacteriaDetection().run("");
    for (Frame f : Frame.getFrames())
      if (f instanceof MicrobeJFrame && f.isVisible() && f.getTitle().equals(imp.getTitle()))
        return (MicrobeJFrame) f;
    throw new AssertionError("no frame");
  }

  /**
   * Depth-first search of the whole component tree, listing each match before the matches nested
   * inside it.
   */
  private static <T> ArrayList<T> find(Container c, Class<T> type) {
    ArrayList<T> found = new ArrayList<>();
    for (Component k : c.getComponents()) {
      if (type.isInstance(k))
        found.add(type.cast(k));
      if (k instanceof Container)
        found.addAll(find((Container) k, type));
    }
    return found;
  }

  @SuppressWarnings("unchecked")
  private static <T> T field(Object o, String name) throws Exception {
    // getDeclaredField looks only at the object's own class, so a field declared in a superclass
    // throws NoSuchFieldException.
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(o);
  }

  @Test
  public void commandShowsTheMorphologiesOfTheActiveImage() throws Exception {
    ImagePlus imp = show("command");
    MicrobeJFrame frame = command(imp);
    assertTrue(frame.getContentPane().getComponent(0) instanceof BacteriaPanel);
    ArrayList<MorphologyPanel> morphologies = find(frame, MorphologyPanel.class);
    assertEquals(1, morphologies.size());
    MorphologyPanel m = morphologies.get(0);
    assertTrue(find(m, JLabel.class).stream().anyMatch(l -> "Area [\u00b5m\u00b2]:".equals(l.getText())));
    // The test button must be usable as soon as the frame opens.
    assertTrue(((JButton) field(m, "bTestPartFilter1")).isEnabled());
    frame.dispose();
    imp.close();
  }

  /** Each option button or label opens its panel in a frame of its own. */
  @Test
  public void optionWindowsOpenFromTheMorphology() throws Exception {
    Property p = new Property();
    // These keys enable the option controls; each control is checked as enabled before it is
    // clicked.
    for (String key : new String[] {"SEGMENTATION", "SEPTUM", "PROFILE", "TYPE_DETECTION"})
      p.set(key, true);
    MorphologyPanel m = new MorphologyPanel(null, "m");
    m.setParameters(p);
    // Pairs of a field name and the panel class expected as the first content component of the
    // window that the control opens.
    Object[] cases = {"bSubParticleTestFilter2", BacteriaPanelColor.class, "switchPanelType", TypePanel.class,
        "bSubParticleTestFilter5", TimeParticlePanel.class, "switchPanelSegmentation", SegmentationPanel.class,
        "switchPanelSeptum", SeptumPanel.class, "bContour", BacteriaContourPanel.class,
        "switchPanelProfile", ListProfilPanel.class};
    for (int i = 0; i < cases.length; i += 2) {
      JComponent c = field(m, (String) cases[i]);
      assertTrue((String) cases[i], c.isEnabled());
      // Buttons are clicked with doClick; labels have no doClick, so they get a synthetic
      // MOUSE_CLICKED event instead.
      if (c instanceof AbstractButton)
        ((AbstractButton) c).doClick();
      else
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
      JFrame shown = null;
      // Scans every frame for a visible JFrame whose first content component has the expected
      // class; if several match, the last one is kept.
      for (Frame f : Frame.getFrames())
        if (f.isVisible() && f instanceof JFrame && ((Class<?>) cases[i + 1]).isInstance(((JFrame) f).getContentPane().getComponent(0)))
          shown = (JFrame) f;
      assertNotNull((String) cases[i], shown);
      // Disposed so later cases cannot find this window in their own scan.
      shown.dispose();
    }
  }

  /** The morphology's option windows close when settings are reloaded, and with the settings window. */
  @Test
  public void optionWindowsCloseWithTheirSettings() throws Exception {
    ImagePlus imp = show("close");
    MicrobeJFrame frame = command(imp);
    JFrame[] shown = new JFrame[2];
    for (int i = 0; i < 2; i++) {
      // The morphology panel is looked up again on each pass, after the first pass has reloaded
      // the settings.
      MorphologyPanel m = find(frame, MorphologyPanel.class).get(0);
      ((JButton) field(m, "bSubParticleTestFilter2")).doClick();
      shown[i] = field(m, "colorFrame");
      assertTrue(shown[i].isShowing());
      if (i == 0)
        ((BacteriaPanel) frame.getContentPane().getComponent(0)).setParameters(new Property());
    }
    frame.dispose();
    // An empty task run through invokeAndWait lets every pending event-queue task finish before
    // the windows are checked.
    EventQueue.invokeAndWait(() -> {});
    assertFalse(shown[0].isDisplayable() || shown[1].isDisplayable());
    imp.close();
  }

  /** A click tests the settings on the image; a second click during the run stops it. */
  @Test
  public void testButtonDrawsDetectionAndStops() throws Exception {
    ImagePlus imp = show("tester");
    MicrobeJFrame frame = command(imp);
    MorphologyPanel m = find(frame, MorphologyPanel.class).get(0);
    JButton test = field(m, "bTestPartFilter1");
    // holds the run where it shows its stop icon, until the second click is made
    AtomicInteger step = new AtomicInteger();
    test.addPropertyChangeListener("icon", e -> {
      if (step.compareAndSet(0, 1))
        while (step.get() == 1) Thread.onSpinWait();
    });
    test.doClick();
    while (step.get() == 0) Thread.onSpinWait();
    // The second click comes while the run is held, so it acts as the stop request.
    test.doClick();
    step.set(2);
    ((Thread) field(m, "testerThread")).join();
    assertEquals("The Analysis was interrupted", IJ.getErrorMessage());
    // The interrupted run reports an error and draws no overlay.
    assertNull(imp.getOverlay());
    // A third click runs the test to the end.
    test.doClick();
    ((Thread) field(m, "testerThread")).join();
    assertNull(IJ.getErrorMessage());
    int outlines = 0, axes = 0;
    for (Roi roi : imp.getOverlay().toArray()) {
      outlines += roi.getType() == Roi.TRACED_ROI || roi.getType() == Roi.POLYGON ? 1 : 0;
      axes += roi.getType() == Roi.POLYLINE ? 1 : 0;
    }
    // Each of the five ellipses is expected to give one outline, either traced or polygon.
    assertEquals(5, outlines);
    // One polyline axis is expected for each ellipse.
    assertEquals(5, axes);
    frame.dispose();
    imp.close();
  }
}
