/*
 * Checks ListOfRoi tracing from binary images, including the size cut, edge exclusion, scaling and
 * offsets. It also checks contains and overlaps against position and hyperstack coordinates, null
 * entries, listeners and serialization. blobs builds the image shared by two tests.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.*;

import ij.gui.OvalRoi;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class ListOfRoiTest {

  /**
   * Counts the nonzero pixels of a mask.
   */
  private static int count(ImageProcessor mask) {
    int n = 0;
    for (int i = 0; i < mask.getPixelCount(); i++) {
      n += mask.get(i) != 0 ? 1 : 0;
    }
    return n;
  }

  /** A 5x5 ring (hole at its centre) at (10,10), a 3x3 square at (25,5), a 3x3 square on the left edge. */
  private static ByteProcessor blobs() {
    ByteProcessor ip = new ByteProcessor(40, 30);
    ip.setValue(255);
    ip.fill(new Roi(10, 10, 5, 5));
    ip.fill(new Roi(25, 5, 3, 3));
    ip.fill(new Roi(0, 20, 3, 3));
    // Clearing the centre pixel makes a ring of 25 - 1 = 24 px.
    ip.set(12, 12, 0);
    return ip;
  }

  @Test
  public void tracesParticlesAndDropsThoseOnTheEdge() {
    ByteProcessor ip = blobs();
    // The edge square is dropped; the bounds shift by (100, 50), so (10, 10) becomes (110, 60),
    // and each roi gets position 2.
    Roi[] rois = ListOfRoi.getRoi(ip, 2, 100, 50, true);
    assertEquals(2, rois.length);
    assertEquals(new Rectangle(110, 60, 5, 5), rois[0].getBounds());
    assertEquals(new Rectangle(125, 55, 3, 3), rois[1].getBounds());
    assertEquals(2, rois[0].getPosition());
    assertEquals(24, count(rois[0].getMask()));
    // Tracing leaves the source image unchanged; the default overload keeps the edge square,
    // giving three.
    assertEquals(255, ip.get(10, 10));
    assertEquals(3, ListOfRoi.getRoi(ip).length);
  }

  @Test
  public void factorAndCropOffsetMapBackToImageCoordinates() {
    ByteProcessor ip = new ByteProcessor(40, 30);
    ip.setValue(255);
    ip.fill(new Roi(20, 10, 10, 8));
    ip.setRoi(new Rectangle(4, 2, 36, 28));
    Roi[] rois = ListOfRoi.getRoi(ip, 0, 100, 0, 2, false, false);
    assertEquals(1, rois.length);
    Rectangle r = rois[0].getBounds();
    // The 10x8 block at (20, 10) halves to 5x4 at (10, 5), then shifts 100 in x, giving (110, 5,
    // 5, 4); its mask has 5·4 = 20 px.
    assertEquals(new Rectangle(110, 5, 5, 4), r);
    ImageProcessor mask = rois[0].getMask();
    assertEquals(r.width, mask.getWidth());
    assertEquals(20, count(mask));
  }

  @Test
  public void containsAndOverlapsFollowPositionAndHyperstackCoordinates() {
    Roi a = new Roi(0, 0, 10, 10);
    a.setPosition(3);
    Roi b = new Roi(20, 0, 10, 10);
    b.setPosition(2, 0, 5);
    Roi line = new PolygonRoi(new float[] {40, 50}, new float[] {0, 10}, 2, Roi.POLYLINE);
    ListOfRoi list = new ListOfRoi(new Roi[] {a, b, line});
    // a is at position 3; position 4 misses, and -1 matches any position.
    assertTrue(list.contains(5, 5, 3));
    assertFalse(list.contains(5, 5, 4));
    assertTrue(list.contains(5, 5, -1));
    // b is at channel 2, slice 0, frame 5; channel 2 with frame 5 matches despite slice 7, while
    // channel 1 misses.
    assertTrue(list.contains(25, 5, 2, 7, 5));
    assertFalse(list.contains(25, 5, 1, 7, 5));
    // A polyline encloses nothing, so no point is contained in it.
    assertFalse(list.contains(45, 5, -1));
    assertTrue(list.overlaps(8, 8, 12, 12, 3));
    // A box starting at (10, 10) only touches a's corner and does not overlap it.
    assertFalse(list.overlaps(10, 10, 12, 12, 3));
    assertFalse(list.overlaps(8, 8, 12, 12, 4));
    DoublePolygon p = new DoublePolygon(new Roi(28, 8, 4, 4));
    assertTrue(list.overlaps(p, 2, -1, 5));
    assertFalse(list.overlaps(p, 2, -1, 6));
    // A small square crossing the line counts as an overlap.
    assertTrue(list.overlaps(new DoublePolygon(new Roi(44, 3, 2, 2)), -1));
    // a null entry, as padding by set leaves, is skipped and copied as it is
    list.add(0, null);
    assertTrue(list.contains(5, 5, 3));
    assertNull(list.duplicate().get(0));
  }

  @Test
  public void serializationKeepsStrokeWidthsAndListenersHearChanges() throws Exception {
    Roi wide = new Roi(0, 0, 5, 5);
    wide.setStrokeWidth(3);
    ListOfRoi list = new ListOfRoi(new Roi[] {wide, new Roi(10, 10, 5, 5)});
    list.add(ListOfRoi.getRoi(blobs())[1]);
    // A one-element array lets the lambda count the calls.
    final int[] heard = new int[1];
    list.addListRoiListener(() -> heard[0]++);
    list.add(new Roi(1, 1, 1, 1));
    list.setSilent(true);
    list.setPosition(2);
    list.setSilent(false);
    list.remove(wide);
    // Only the add and the remove are heard: the earlier add came before the listener, and
    // setPosition ran while silent.
    assertEquals(2, heard[0]);

    list.add(0, wide);
    // The null stays in place through serialization, so five entries come back.
    list.add(1, null);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(list);
    ListOfRoi read = (ListOfRoi) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals(5, read.size());
    // The stroke width of 3 survives; the plain roi, now at index 2, has no stroke.
    assertEquals(3, read.get(0).getStrokeWidth(), 0);
    assertNull(read.get(2).getStroke());
    assertEquals(new Rectangle(10, 10, 5, 5), read.get(3).getBounds());
  }

  @Test
  public void scaledOvalKeepsItsBox() {
    // The 8x6 oval becomes 16x12, and its origin moves from (10, 20) to (22, 44).
    assertEquals(new Rectangle(22, 44, 16, 12), ListOfRoi.getRoi(new OvalRoi(10, 20, 8, 6), 1, 2, 2).getBounds());
  }
}
