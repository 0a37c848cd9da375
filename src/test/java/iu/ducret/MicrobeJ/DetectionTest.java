/*
 * Runs detection end to end on synthetic images: capsules filled on a blurred dark background,
 * curved lines, and a binary mask. Tests count the particles found and accepted, and check
 * shape-filter criteria, splitting of a clump, orientation, copying and serialization. params
 * builds one active morphology from key and value string pairs, and rods and rod build the images
 * used by several tests.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.*;

import ij.ImagePlus;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.process.ByteProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.junit.Test;

public class DetectionTest {

  /** One morphology, active, with the given keys. */
  private static Parameter params(String... keys) {
    Property p = new Property();
    p.set("ACTIVE", true);
    // Keys are read in pairs; an odd count would throw at keys[i + 1].
    for (int i = 0; i < keys.length; i += 2)
      p.set(keys[i], keys[i + 1]);
    return new Parameter(p);
  }

  /** Bright capsules (rods) of 40x10 px on a dark, slightly blurred background. */
  private static ImPlus rods(Roi... rois) {
    ByteProcessor ip = new ByteProcessor(200, 120);
    ip.setValue(20);
    ip.fill();
    ip.setValue(200);
    for (Roi r : rois)
      ip.fill(r);
    // A Gaussian blur of sigma 1 softens the edges so that detection works on graded borders.
    ip.blurGaussian(1);
    return new ImPlus(new ImagePlus("rods", ip));
  }

  private static Roi rod(int x, int y) {
    // A corner diameter of 10 on a 10 px high box gives a capsule with round ends, about 400 -
    // 21.5 ≈ 378 px in area.
    return new Roi(x, y, 40, 10, 10);
  }

  private static int accepted(ArrayList<Particle> particles) {
    int n = 0;
    for (Particle p : particles)
      n += p.isAccepted() ? 1 : 0;
    return n;
  }

  @Test
  public void findsTheRodsAndKeepsTheSmallSpeckRejected() {
    Parameter p = params("MIN_AREA", "200", "MAX_AREA", "600");
    // Three capsules near 378 px lie within 200-600; the 4x4 speck, 16 px, falls below the
    // minimum.
    ImPlus img = rods(rod(20, 20), rod(100, 30), rod(30, 80), new Roi(150, 90, 4, 4));
    ArrayList<Particle> found = ListOfBacteria.get(new ImMask(img, 0, 0, p), 0, 0, p);
    // The speck is still found, only rejected, so four are found and three accepted.
    assertEquals(4, found.size());
    assertEquals(3, accepted(found));
  }

  @Test
  public void findsCurvedFilaments() {
    ByteProcessor ip = new ByteProcessor(200, 200);
    ip.setValue(20);
    ip.fill();
    ip.setValue(200);
    ip.setLineWidth(3);
    for (int k = 0; k < 2; k++) {
      float[] x = new float[30], y = new float[30];
      for (int i = 0; i < 30; i++) {
        x[i] = (float) (40 + 120 * i / 29.0);
        y[i] = (float) (50 + 90 * k + 20 * Math.sin(i / 29.0 * Math.PI));
      }
      ip.draw(new PolygonRoi(x, y, 30, Roi.POLYLINE));
    }
    Parameter p = params();
    ArrayList<Particle> found = ListOfFilament.get(new ImMask(new ImPlus(new ImagePlus("lines", ip)), 0, 0, p), 0, 0, p);
    assertEquals(2, found.size());
    assertEquals(2, accepted(found));
    assertTrue(found.get(0).getLength() > 100);
    // a boundary bar across both lines cuts each in two, and the boundary mask stays as it was
    p = params("EXCLUDE_BOUNDARY", "true");
    ByteProcessor bar = new ByteProcessor(200, 200);
    bar.setValue(255);
    // A 5 px bar at x 98-102 over the full height crosses both lines near their middle.
    bar.fill(new Roi(98, 0, 5, 200));
    p.set("BOUNDARY_MASK", new ImPlus(new ImagePlus("boundaries", bar)));
    // Two runs show that the first leaves the boundary mask fit for the second.
    for (int run = 0; run < 2; run++)
      assertEquals(4, ListOfFilament.get(new ImMask(new ImPlus(new ImagePlus("lines", ip)), 0, 0, p), 0, 0, p).size());
    // The bar mean must still be 255·5·200 / (200·200) = 6.375, so the mask was not altered.
    assertEquals(255 * 5 / 200.0, bar.getStatistics().mean, 1e-9);
  }

  @Test
  public void capsuleIsAcceptedByItsShapeFilterOnly() {
    Contour capsule = new Contour(rod(10, 10), 0, null);
    // Case 0 passes the area range and both criteria; case 1 caps the area at 100 px; case 2 asks
    // for more than 1000 px; case 3 names an unknown property, which must reject.
    Parameter[] cases = {params("MIN_AREA", "300", "MAX_AREA", "500", "CRITERIA", "SHAPE.area>300;SHAPE.circularity<0.9"),
        params("MAX_AREA", "100"), params("CRITERIA", "SHAPE.area>1000"), params("CRITERIA", "SHAPE.nothing>1")};
    for (int i = 0; i < cases.length; i++) {
      Bacteria b = new Bacteria(Boundary.MODE_BASIC, "", capsule, cases[i]);
      // The category is set from the parameter's shape filter before acceptance is read.
      b.setCategory(cases[i].shape);
      assertEquals("case " + i, i == 0, b.isAccepted());
    }
  }

  /** The halves are cut from the detected outline, so they are smoothed and dilated once, as the rod alone. */
  @Test
  public void splitsAClumpOfTwoTouchingRods() {
    // The rods span x 20-60 and 60-100, so they touch end to end and mask as one clump.
    Parameter p = params("MIN_AREA", "200", "MAX_AREA", "600", "SEGMENTATION", "true", "BOUNDARY_DILATE", "1");
    ImMask mask = new ImMask(rods(rod(20, 40), rod(60, 40)), 0, 0, p);
    ArrayList<Particle> found = ListOfBacteria.get(mask, 0, 0, p);
    assertEquals(2, accepted(found));
    assertEquals(1, found.get(0).getSegmentationIndex());
    double alone = ListOfBacteria.get(new ImMask(rods(rod(20, 40)), 0, 0, p), 0, 0, p).get(0).getArea();
    // Each half must be within 3% of the area of a single rod detected with the same parameters.
    for (Particle half : found)
      assertEquals(alone, half.getArea(), 0.03 * alone);
  }

  /** set keeps the contours in area range; put turns particles into named bacteria that setOrientation turns. */
  @Test
  public void keepsContoursInRangeAndOrientsPutParticles() {
    Parameter p = params("MIN_AREA", "300", "MAX_AREA", "500");
    ListOfBacteria list = new ListOfBacteria(Boundary.MODE_MEDIAN_AXIS, p);
    // Three entries: a capsule in the 300-500 range, a null, and a 16 px speck out of range; only
    // the capsule is kept, in slot 1 with channel 2.
    list.set(new Contour[] {new Contour(rod(10, 40), 0, null), null, new Contour(new Roi(80, 40, 4, 4), 0, null)}, 1, 2, p);
    assertEquals(1, list.toArray(1).length);
    assertEquals(2, list.toArray(1)[0].getChannel());
    ArrayList<Particle> plain = new ArrayList<>();
    plain.add(new Particle(Boundary.MODE_BASIC, "", rod(10, 40), 0, null, p));
    list.put(0, plain);
    Bacteria b = (Bacteria) list.toArray(0)[0];
    // Particles passed to put are renamed as bacteria from b1.
    assertEquals("b1", b.getName());
    float x0 = b.getAxis(0).getPole(0).tip.x;
    ByteProcessor ip = new ByteProcessor(100, 100);
    ip.setValue(100);
    // The 30 px bright band covers the half of the rod (x 10-50) that holds the tip of pole 0.
    ip.fill(new Roi(x0 < 30 ? 0 : 30, 0, 30, 100));
    b.setImage(new ImPlus(new ImagePlus("t", ip)));
    list.setOrientation(0, "ch1", "");
    // Orientation swaps the poles, so the tip of pole 0 mirrors about the rod centre x = 30: a tip
    // at 11 moves to 49.
    assertEquals(60 - x0, b.getAxis(0).getPole(0).tip.x, 3);
    // orienting took the masks of its rois, which a copy leaves behind
    assertEquals(b.getWidth(), list.duplicate().toArray(0)[0].getWidth(), 1e-9);
  }

  @Test
  public void tracesParticlesFromAMaskAndKeepsThemThroughSerialization() throws Exception {
    ByteProcessor ip = new ByteProcessor(60, 40);
    ip.setValue(255);
    // Two blobs: a 10x10 square and a 20x8 bar of 160 px.
    ip.fill(new Roi(5, 5, 10, 10));
    ip.fill(new Roi(30, 10, 20, 8));
    ListOfBacteria list = new ListOfBacteria(params("MODE", "0"));
    list.set(new ImPlus(new ImagePlus("mask", ip)));
    assertEquals(2, list.toArray(0).length);
    // Names follow tracing order: b1, then b2.
    assertEquals("b2", list.toArray(0)[1].getName());
    assertEquals(2, list.duplicate().toArray(0).length);
    // The edit table shows one row per particle.
    assertEquals(2, list.getEditPanel(true).table.getRowCount());

    File file = File.createTempFile("list", ".ser");
    file.deleteOnExit();
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
      out.writeObject(list);
    }
    // The list read back keeps the second particle's area of 160.
    assertEquals(160, ListOfBacteria.load(file.getPath()).toArray(0)[1].getArea(), 1e-9);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write("not a list".getBytes());
    }
    // A file that holds no serialized list loads as an empty list instead of throwing.
    assertEquals(0, ListOfBacteria.load(file.getPath()).toArray(0).length);
  }
}
