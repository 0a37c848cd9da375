/*
 * Checks how Property values written as text are read. Covered cases are "min-max" ranges with a
 * leading minus, an open upper bound and "pi", label text built from dotted key paths, and typed
 * getters that turn panel strings into numbers and booleans through ShapeFilter.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.*;

import ij.gui.Roi;
import ij.gui.TextRoi;

import java.awt.Color;
import java.awt.Font;

import org.junit.Test;

public class PropertyTest {

  @Test
  public void rangeTextParsesAndRoundTrips() {
    // The leading '-' is read as a sign, so "-3-7" splits into -3 and 7.
    Range r = new Range("-3-7");
    assertEquals(-3, r.min, 0);
    assertEquals(7, r.max, 0);
    // Text that is not a number leaves the bounds NaN.
    assertFalse(new Range("abc").isNotNaN());
    Property p = new Property();
    // With neither key set, the text getter returns the given defaults joined as "0-max".
    assertEquals("0-max", p.getRange("MIN_AREA", "MAX_AREA", "0", "max"));
    // "5-" leaves the maximum empty: the text getter fills in "max", and the numeric getter gives
    // Double.MAX_VALUE, printed as "[5-max]".
    p.setRange("MIN_AREA", "MAX_AREA", "5-");
    assertEquals("5-max", p.getRange("MIN_AREA", "MAX_AREA", "0", "max"));
    r = p.getRange("MIN_AREA", "MAX_AREA", 0, 1);
    assertEquals(5, r.min, 0);
    assertEquals(Double.MAX_VALUE, r.max, 0);
    assertEquals("[5-max]", r.toString());
    p.setRange("MIN_AREA", "MAX_AREA", "5-10");
    assertEquals(10, new ShapeFilter(p).area.max, 0);
    // "pi" is read as Math.PI.
    p.setRange("ROTATION_MIN", "ROTATION_MAX", "0.2-pi");
    assertEquals(Math.PI, p.getRange("ROTATION_MIN", "ROTATION_MAX", 0, 0).max, 0);
    // An empty Property leaves the filter's area range unbounded.
    assertTrue(new ShapeFilter(new Property()).area.isMax());
  }

  @Test
  public void labelResolvesQuotedPathsAndDropsUnknownOnes() {
    Property p = new Property();
    NameValue name = new NameValue("b1");
    name.setId("id7");
    p.set("NAME", name);
    Value shape = new Value(1);
    shape.set("area", 2.5);
    p.set("SHAPE", shape);
    p.set("LOCATION", new CoordinateValue(3, 4));
    // Keys are separated by ';', and a dot selects an entry inside the stored value; each resolved
    // key gives a line ending " \n", while SHAPE.none and the unknown key WHAT give nothing.
    Roi roi = Boundary.getLabelRoi(p, "NAME;SHAPE.area;NAME.id;LOCATION.y;SHAPE.none;WHAT", 5, 5, 0,
        new Font("SansSerif", Font.PLAIN, 12), Color.white);
    assertEquals("b1 \n2.5 \nid7 \n4 \n", ((TextRoi) roi).getText());
    assertEquals("", p.getS("WHAT"));
  }

  @Test
  public void typedGettersReadPanelText() {
    Property p = new Property();
    p.set("NB_LIMIT", "250");
    p.set("SIGNAL_RESOLUTION", "0.25");
    // "abc" is not a number, so areaCutOff is expected to fall back to 100.
    p.set("AREA_CUTOFF", "abc");
    p.set("EXCLUDE_ON_EDGE", "true");
    ShapeFilter f = new ShapeFilter(p);
    assertEquals(250, f.cutOff);
    // "0.25" becomes a scale of 4, that is 1 / 0.25.
    assertEquals(4, f.signalScale);
    assertEquals(100, f.areaCutOff);
    assertTrue(f.excludeOnEdges);
  }
}
