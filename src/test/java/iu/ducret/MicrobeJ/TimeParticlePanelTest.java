/*
 * Checks TimeParticlePanel. Values given through setParameters must come back from getParameters,
 * tracking mode 0 clears the displacement and sub-run flags, and turning tracking off disables all
 * but three of its controls. The last test checks time-resolution conversion for each unit index,
 * reached through getTimeResolution.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.*;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import org.junit.Test;

/** Tracking settings. */
public class TimeParticlePanelTest {

  /**
   * Tracking on in the given mode, with displacement types and sub-run detection requested, so
   * tests can see which of these the mode keeps.
   */
  private static Property tracking(int mode) {
    Property p = new Property();
    p.set("TRACKING", true);
    p.set("TIME_ANALYSIS", true);
    p.set("TRACKING_MODE", mode);
    p.set("TYPE_DISPLACEMENT", true);
    p.set("SUBRUN_DETECTION", true);
    return p;
  }

  @Test
  public void valuesRoundTrip() throws ReflectiveOperationException {
    Property p = tracking(1);
    p.set("TRAJECTORY_COLOR", Color.blue);
    p.set("TYPE_DISPLACEMENT_MSD_RESULT", true);
    p.setRange("DIST_MIN", "DIST_MAX", "1-3");
    p.set("TIMETYPE_TITLE", new String[] {"run"});
    p.set("TIMETYPE_CRITERIUM", new String[] {"SPEED>1"});
    p.set("TIMETYPE_COLOR", new Color[] {Color.red});
    p.set("TIMEFLAG_OCCURENCE", new String[] {"x"});
    p.set("TIMEFLAG_CRITERIUM", new String[] {"c"});
    TimeParticlePanel panel = new TimeParticlePanel(null);
    panel.setParameters(p);
    // Read back through the panel's controls; TIMEFLAG_COLOR was never set, so it must not appear
    // in the result.
    Property q = panel.getParameters();
    assertEquals(Color.blue, q.getC("TRAJECTORY_COLOR", null));
    assertTrue(q.getB("TYPE_DISPLACEMENT_MSD_RESULT") && q.getB("TYPE_DISPLACEMENT") && q.getB("SUBRUN_DETECTION"));
    assertEquals("1-3", q.getRange("DIST_MIN", "DIST_MAX", "", ""));
    assertArrayEquals(new Color[] {Color.red}, (Color[]) q.get("TIMETYPE_COLOR"));
    assertArrayEquals(new String[] {"x"}, (String[]) q.get("TIMEFLAG_OCCURENCE"));
    assertFalse(q.contains("TIMEFLAG_COLOR"));
    // the Colors window's trajectory swatch
    Field color = TimeParticlePanel.class.getDeclaredField("pColor"), swatch = TimeParticlePanelColor.class.getDeclaredField("lTrajectory");
    color.setAccessible(true);
    swatch.setAccessible(true);
    assertEquals(Color.blue, ((JComponent) swatch.get(color.get(panel))).getBackground());
  }

  @Test
  public void stationaryClearsTypeDisplacementAndSubRun() {
    TimeParticlePanel panel = new TimeParticlePanel(null);
    panel.setParameters(tracking(0));
    Property q = panel.getParameters();
    // Mode 0 clears both flags even though tracking(0) set them.
    assertFalse(q.getB("TYPE_DISPLACEMENT") || q.getB("SUBRUN_DETECTION"));
  }

  @Test
  public void trackingOffDisablesAll() throws IllegalAccessException {
    Property p = tracking(1);
    p.set("TRACKING", false);
    TimeParticlePanel panel = new TimeParticlePanel(null);
    panel.setParameters(p);
    // refreshControls leaves these three alone
    List<String> free = Arrays.asList("cbTracking", "cbLineageDivisionResult", "cbSubRunDisplacementDirectionAngle1");
    // Every other button, text field or combo box declared in TimeParticlePanel must be disabled.
    // Text fields and combo boxes are matched by exact type, while AbstractButton also matches its
    // subclasses.
    for (Field f : TimeParticlePanel.class.getDeclaredFields())
      if (AbstractButton.class.isAssignableFrom(f.getType()) || JTextField.class == f.getType() || JComboBox.class == f.getType())
        if (!free.contains(f.getName())) {
          f.setAccessible(true);
          assertFalse(f.getName(), ((JComponent) f.get(panel)).isEnabled());
        }
  }

  @Test
  public void timeResolutionPerUnit() {
    TimeParticlePanel panel = new TimeParticlePanel(null);
    // With 2 as input, unit index 0 gives 2, index 1 gives 0.5, index 2 gives 30 and index 3 gives
    // 1800.
    assertEquals(2, panel.getTimeResolution(0, "2"), 0);
    assertEquals(0.5, panel.getTimeResolution(1, "2"), 0);
    assertEquals(30, panel.getTimeResolution(2, "2"), 0);
    // This overload takes the value as a number rather than as text.
    assertEquals(1800, panel.getTimeResolution(3, 2), 0);
  }
}
