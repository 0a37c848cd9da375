/*
 * Checks that the option panels write the same keys that ShapeFilter and its parts read, by
 * comparing reflective dumps of filters built from different Properties. dump walks arrays and
 * public non-static fields recursively, stopping at numbers, booleans, strings, colours and fonts,
 * so two dumps match when every public value matches.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import javax.swing.JCheckBox;
import org.junit.Test;

/** The option panels write the keys their readers read. */
public class OptionPanelTest {

  /** All public fields, deeply, as text. */
  private static String dump(Object o) throws IllegalAccessException {
    // Leaf values print through String.valueOf, and null prints as "null".
    if (o == null || o instanceof Number || o instanceof Boolean || o instanceof String || o instanceof Color
        || o instanceof Font)
      return String.valueOf(o);
    StringBuilder sb = new StringBuilder("{");
    // Arrays dump element by element; other objects dump by public fields, skipping static ones so
    // that constants do not take part.
    if (o.getClass().isArray())
      for (int i = 0; i < Array.getLength(o); i++)
        sb.append(dump(Array.get(o, i))).append(',');
    else
      for (Field f : o.getClass().getFields())
        if (!Modifier.isStatic(f.getModifiers()))
          sb.append(f.getName()).append('=').append(dump(f.get(o))).append(';');
    return sb.append('}').toString();
  }

  @Test
  public void freshPanelsWriteTheReaderDefaults() throws IllegalAccessException {
    Property q = new Property();
    // Each fresh panel writes its defaults into the same q, and the filter from q must equal one
    // built from an empty Property.
    new SeptumPanel(null).getParameters(q);
    new SegmentationPanel(null).getParameters(q);
    new BacteriaContourPanel(null).getParameters(q);
    new BacteriaPanelColor(null).getParameters(q);
    new ListProfilPanel(null).getParameters(q);
    new TypePanel(null).getParameters(q);
    assertEquals(dump(new ShapeFilter(new Property())), dump(new ShapeFilter(q)));
  }

  /** The morphology hands its keys to its option panels and back; type 0 takes the boundary colour. */
  @Test
  public void morphologyPanelKeepsOptionKeys() {
    Property sub = new Property();
    // Profile 1 is given index 4, which must reach the first profile slot.
    sub.set("INDEX", 4);
    Property p = new Property();
    p.set("MODE", 2);
    p.set("SEPTUM", true);
    p.set("SEPTUM_WIDTH", true);
    p.set("BOUNDARY_RESOLUTION", 0.5);
    p.set("SEGMENTATION_SEPTUM", true);
    p.set("COLOR_BOUNDARY", Color.red);
    p.set("TYPE_TITLE", new String[] {"a"});
    p.set("TYPE_CRITERIUM", new String[] {"x"});
    p.set("TYPE_COLOR", new Color[] {Color.blue});
    p.set("PROFILE_COUNT", 1);
    p.set("PROFILE_1", sub);
    p.set("SEGMENTATION", true);
    MorphologyPanel panel = new MorphologyPanel(null, "m");
    panel.setParameters(p);
    Property q = panel.getParameters();
    ShapeFilter f = new ShapeFilter(q);
    assertTrue(f.septumActive && f.septumWidthActive && f.septumSegmentation && f.segmentation.active);
    assertEquals(0.5, f.boundaryResolution, 0);
    assertEquals(Color.red, f.display.boundary.color);
    // Type 0 is read back with the boundary colour, red, not the blue it was loaded with.
    assertArrayEquals(new Color[] {Color.red}, f.typeColors);
    assertEquals(4, f.profiles[0].index);
    // OPTION false switches segmentation off even though SEGMENTATION is true.
    q.set("OPTION", false);
    assertFalse(new SegmentationParameter(q).active);
  }

  /** Every key of the panels, each changing what ShapeFilter (with Display, profiles, types) reads. */
  @Test
  public void everyOptionKeyReachesTheReaders() throws Exception {
    Property sub = new Property();
    sub.set("INDEX", 6);
    sub.set("WIDTH", 3);
    sub.set("OFFSET", 1);
    sub.set("MODE", 1);
    sub.set("SHAPE", 1);
    sub.set("SHAPE_SIZE", 7);
    Object[] keys = {"SEPTUM_SIGNAL", true, "SEPTUM_CHANNEL_INDEX", 2, "SEPTUM_TYPE", 1, "SEPTUM_THICKNESS", 3,
        "SEPTUM_STAT_MODE", 0, "SEPTUM_SIGNAL_MIN", "2", "SEPTUM_SIGNAL_MAX", "5", "SEPTUM_WIDTH", true,
        "SEPTUM_WIDTH_MIN", "0.5", "SEPTUM_WIDTH_MAX", "1", "BUDDING", true, "BUDDING_MIN", "1", "BUDDING_MAX", "4",
        "SEGMENTATION_SEPTUM", true, "SEGMENTATION_SEPTUM_RESOLUTION", 0.25, "SEGMENTATION_SEPTUM_AXIS", false,
        "BOUNDARY_RESOLUTION", 0.5, "BOUNDARY_SMOOTH", 3, "BOUNDARY_DILATE", 1, "AXIS_RESOLUTION", 2,
        "AXIS_SMOOTH", 2, "AXIS_CORRECTION", true, "AXIS_CORRECTION_WIDTH", 3, "AXIS_CORRECTION_TOLERANCE", 0.1,
        "POLE_MODE", 1, "POLE_RESOLUTION", 0.5, "POLE_FACTOR", 1.5, "SIDE_FACTOR", 0.8,
        "INTERPOLATION_WIDTHMODE", 1, "INTERPOLATION_WIDTH", 7,
        "DISPLAY_BOUNDARY", false, "COLOR_BOUNDARY", Color.red, "DISPLAY_ACCESSORY", false,
        "COLOR_ACCESSORY", Color.blue, "DISPLAY_REJECTED", true, "COLOR_REJECTED", Color.green,
        "DISPLAY_SIDE", true, "COLOR_SIDE", Color.orange, "DISPLAY_CONCENTRIC", true, "COLOR_CONCENTRIC", Color.pink,
        "LABEL", "NAME.name", "LABEL_OFFSET", 3, "LABEL_SIZE", 20, "COLOR_LABEL", Color.black,
        "PROFILE_COUNT", 2, "PROFILE_2", sub, "TYPE_TITLE", new String[] {"a", "b"},
        "TYPE_CRITERIUM", new String[] {"SHAPE.area>2", ""}, "TYPE_COLOR", new Color[] {Color.blue, Color.green}};
    Property p = new Property();
    // Keys are set one at a time, and each must change the dump; a key no reader reads, or a value
    // equal to the default, fails with the key as the message.
    for (int i = 0; i < keys.length; i += 2) {
      String before = dump(new ShapeFilter(p));
      p.set((String) keys[i], keys[i + 1]);
      assertNotEquals((String) keys[i], before, dump(new ShapeFilter(p)));
    }
    Property q = new Property();
    // Each panel loads from p and writes into q, so every key must pass through some panel for the
    // two filters to match.
    for (Object panel : new Object[] {new SeptumPanel(null), new SegmentationPanel(null), new BacteriaContourPanel(null),
        new BacteriaPanelColor(null), new ListProfilPanel(null), new TypePanel(null)}) {
      // The methods are called by reflection because the array holds the panels as plain Objects.
      panel.getClass().getMethod("setParameters", Property.class).invoke(panel, p);
      panel.getClass().getMethod("getParameters", Property.class).invoke(panel, q);
    }
    assertEquals(dump(new ShapeFilter(p)), dump(new ShapeFilter(q)));
  }

  @Test
  public void switchRefreshesMorphologyAndParent() {
    int[] calls = new int[1];
    // Stands in for both parents and counts refreshControls calls.
    ParameterPanel counter = new ParameterPanel() {
      public void setParameters(Property p) {}
      public Property getParameters() { return null; }
      public Property getParameters(Property p) { return p; }
      public boolean isDarkBackground() { return false; }
      public void refreshControls() { calls[0]++; }
    };
    SwitchPanel panel = new SwitchPanel("Morphology", counter, counter);
    // Component 2 of the switch panel is its checkbox.
    JCheckBox box = (JCheckBox) panel.getComponent(2);
    panel.refreshControls(true);
    // Before setIndex the box stays disabled even with the panel enabled.
    assertFalse(box.isEnabled());
    panel.setIndex(2, 2);
    panel.refreshControls(true);
    // The click switches the panel off; the counter must show exactly two parent refreshes by
    // then.
    box.doClick();
    assertFalse(panel.isActive());
    assertEquals(2, calls[0]);
  }
}
