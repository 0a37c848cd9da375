/*
 * Checks that morphology settings survive being loaded into a panel with setParameters and read
 * back, and that the settings tree lists only narrowed attributes. roundTrip builds the Property
 * shared by two tests, and ranges compares ShapeFilter range fields through reflection.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.tree.TreeNode;

import org.junit.Test;

public class BacteriaPanelTest {

  /** Loads a second morphology and the maxima detection into a panel and reads them back. */
  private static Property roundTrip() {
    Property m = new Property();
    // The range text is split into the MIN_AREA and MAX_AREA keys.
    m.setRange("MIN_AREA", "MAX_AREA", "200-800");
    m.setRange("MIN_CIRCULARITY", "MAX_CIRCULARITY", "0.5-1");
    m.set("MODE", 3);
    m.set("INTERPOLATION_MODE", 2);
    m.set("SEPTUM", true);
    Property p = new Property();
    // Two morphologies are declared, and only the second, morphology_1, is given settings.
    p.set("NB_MORPHOLOGY", 2);
    p.set("morphology_1", m);
    p.set("TOLERANCE", "15");
    // The panel is built with null for both constructor arguments.
    BacteriaPanel panel = new BacteriaPanel(null, null);
    panel.setParameters(p);
    return panel.getParameters();
  }

  @Test
  public void morphologySettingsRoundTrip() {
    Property p = roundTrip();
    assertEquals(2, p.getI("NB_MORPHOLOGY", 0));
    Property m = p.getP("morphology_1");
    assertEquals("200-800", m.getRange("MIN_AREA", "MAX_AREA", "0", "max"));
    assertEquals(3, m.getI("MODE", 0));
    assertEquals(2, m.getI("INTERPOLATION_MODE", 0));
    assertTrue(m.getB("SEPTUM", false));
    assertEquals(15, p.getD("TOLERANCE", 0), 0);
    // Setting a tolerance does not switch the threshold on.
    assertFalse(new Parameter(p).isThresholdActive());
  }

  private static String ranges(ShapeFilter f) throws IllegalAccessException {
    StringBuilder sb = new StringBuilder();
    // getFields returns only public fields, so only public Range fields are compared, each printed
    // after its name.
    for (Field field : ShapeFilter.class.getFields())
      if (field.getType() == Range.class)
        sb.append(field.getName()).append(field.get(f)).append(' ');
    return sb.toString();
  }

  /** Every level writes the attribute ranges loaded; detection options come from 1, profiles from 2. */
  @Test
  public void morphologyWritesItsKeysByLevel() throws IllegalAccessException {
    String[] ranges = {"AREA", "LENGTH", "WIDTH", "SKELETON", "CIRCULARITY", "CURVATURE", "SINUOSITY", "ANGULARITY",
        "RANGE_ANGULARITY", "SOLIDITY", "INTENSITY", "ZSCORE", "VARIATION_WIDTH", "RANGE_WIDTH", "NB_POLE", "X", "Y"};
    Property in = new Property();
    for (int i = 0; i < ranges.length; i++)
      in.setRange("MIN_" + ranges[i], "MAX_" + ranges[i], i == 3 ? "2-12" : i + "-" + (i + 10));
    in.setRange("SEPTUM_NB_MIN", "SEPTUM_NB_MAX", "1-3");
    in.set("BRANCHING", true);
    in.set("SEPTUM", true);
    in.set("PROFILE", true);
    MorphologyPanel panel = new MorphologyPanel(null, "m");
    panel.setParameters(in);
    for (int level = 0; level <= 3; level++) {
      // All four levels must write the same ranges as the input; septum options appear from level
      // 1 on and profiles from level 2 on.
      ShapeFilter f = new ShapeFilter(panel.getParameters(null, level));
      assertEquals(ranges(new ShapeFilter(in)), ranges(f));
      assertEquals(level >= 1, f.septumActive);
      assertEquals(level >= 2, f.profile);
    }
  }

  /** Only the attributes narrowed from 0-max are listed; a circularity up to 1 is not. */
  @Test
  public void settingsTreeListsSetAttributes() {
    // Tree for morphology 2; child 0 holds the attribute entries.
    TreeNode attributes = MorphologyPanel.getSettingsTreeNode(2, roundTrip().getP("morphology_1")).getChildAt(0);
    assertEquals(1, attributes.getChildCount());
    assertEquals("Area : [200-800]", attributes.getChildAt(0).toString());
  }
}
