/*
 * Checks how Parameter builds detection settings from a Property. Sub-properties named
 * morphology_N, counted by NB_MORPHOLOGY, each become one shape, and the overall area range comes
 * from the active shapes rather than the top-level MIN_AREA and MAX_AREA. The tests also cover the
 * segmentation flags and the location rectangle, which exists only when LOCATION_RANGE is on and
 * both ranges are bounded.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.junit.Test;

public class ParameterTest {

  /**
   * Builds one morphology sub-property from its ACTIVE flag and an area range given as "min-max"
   * text.
   */
  private static Property morphology(boolean active, String area) {
    Property m = new Property();
    m.set("ACTIVE", active);
    m.setRange("MIN_AREA", "MAX_AREA", area);
    return m;
  }

  @Test
  public void morphologiesMergeActiveRangesAndInheritTopLevelKeys() {
    Property p = new Property();
    p.set("NB_MORPHOLOGY", 2);
    Property m0 = morphology(true, "10-500");
    m0.set("SEGMENTATION", true);
    p.set("morphology_0", m0);
    p.set("morphology_1", morphology(false, "0-5000"));
    // This top-level range is expected to be ignored: the overall area below stays 10-500, taken
    // from the only active morphology.
    p.setRange("MIN_AREA", "MAX_AREA", "0-9");
    p.set("AREA_CUTOFF", "3");
    Parameter param = new Parameter(p);
    assertEquals(2, param.shape.length);
    assertEquals(500, param.shape[0].area.max, 0);
    assertFalse(param.shape[1].active);
    assertEquals(10, param.area.min, 0);
    assertEquals(500, param.area.max, 0);
    // SEGMENTATION is set only on morphology_0, yet the whole Parameter reports cluster
    // segmentation.
    assertTrue(param.isClusterSegmentationActive());
    // 1500 is three times the 500 maximum, matching the top-level AREA_CUTOFF of "3" that the
    // morphologies inherit.
    assertEquals(1500, param.getAreaMax(), 0);
    assertTrue(param.isThresholdActive());
    p.set("TOLERANCE", "10");
    // Built again from p after the change: once TOLERANCE is set, the threshold is no longer
    // active.
    assertFalse(new Parameter(p).isThresholdActive());
  }

  @Test
  public void septumSegmentationAloneActivatesSegmentation() {
    // A Property without NB_MORPHOLOGY or morphology_N entries still gives exactly one shape, read
    // from its own top-level keys.
    Property p = morphology(true, "0-100");
    p.set("SEGMENTATION_SEPTUM", true);
    Parameter param = new Parameter(p);
    assertEquals(1, param.shape.length);
    assertTrue(param.isSegmentationActive());
    // Septum segmentation alone turns segmentation on without turning on cluster segmentation.
    assertFalse(param.isClusterSegmentationActive());
    assertTrue(param.isSeptumSegmentationActive());
  }

  @Test
  public void locationRoiOnlyWhenEnabledAndLimited() {
    Property p = new Property();
    p.setRange("LOCATION_X_MIN", "LOCATION_X_MAX", "10.7-110");
    p.setRange("LOCATION_Y_MIN", "LOCATION_Y_MAX", "20-70");
    // Bounded ranges give no location until LOCATION_RANGE is set.
    assertNull(new Parameter(p).location);
    p.set("LOCATION_RANGE", true);
    // "10.7-110" becomes x 10 with width 100, and "20-70" becomes y 20 with height 50.
    assertEquals(new Rectangle(10, 20, 100, 50), new Parameter(p).location.getBounds());
    p.setRange("LOCATION_X_MIN", "LOCATION_X_MAX", "0-max");
    p.setRange("LOCATION_Y_MIN", "LOCATION_Y_MAX", "0-max");
    // Open "max" bounds leave nothing to limit, so no location is built even with LOCATION_RANGE
    // on.
    assertNull(new Parameter(p).location);
  }
}
