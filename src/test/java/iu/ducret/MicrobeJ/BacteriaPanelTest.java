package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.tree.TreeNode;

import org.junit.Test;

public class BacteriaPanelTest {

  /** Loads a second morphology and the maxima detection into a panel and reads them back. */
  private static Property roundTrip() {
    Property m = new Property();
    m.setRange("MIN_AREA", "MAX_AREA", "200-800");
    m.setRange("MIN_CIRCULARITY", "MAX_CIRCULARITY", "0.5-1");
    m.set("MODE", 3);
    m.set("INTERPOLATION_MODE", 2);
    m.set("SEPTUM", true);
    Property p = new Property();
    p.set("NB_MORPHOLOGY", 2);
    p.set("morphology_1", m);
    p.set("TOLERANCE", "15");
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
    assertFalse(new Parameter(p).isThresholdActive());
  }

  /** Only the attributes narrowed from 0-max are listed; a circularity up to 1 is not. */
  @Test
  public void settingsTreeListsSetAttributes() {
    TreeNode attributes = MorphologyPanel.getSettingsTreeNode(2, roundTrip().getP("morphology_1")).getChildAt(0);
    assertEquals(1, attributes.getChildCount());
    assertEquals("Area : [200-800]", attributes.getChildAt(0).toString());
  }
}
