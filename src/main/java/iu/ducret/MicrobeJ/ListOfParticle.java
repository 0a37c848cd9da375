package iu.ducret.MicrobeJ;

import ij.gui.Roi;
import ij.plugin.filter.EDM;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

import org.apache.commons.lang3.SerializationUtils;

/** The particles of an image, kept per position, with the parameters they were detected with. */
public class ListOfParticle implements Serializable {
  private static final long serialVersionUID = 1L;
  public Parameter parameters;
  public transient ParameterPanel pParameters;
  final TreeMap<Integer, ArrayList<Particle>> particles = new TreeMap<Integer, ArrayList<Particle>>();
  private int increment;

  public ListOfParticle(Property props) {
    parameters = new Parameter(props);
  }

  public String getTitle() {
    return "Particle";
  }

  public Parameter getParameters() {
    return parameters;
  }

  public ImCalibration getCalibration() {
    return parameters.getCalibration();
  }

  /** The next number of the running name counter. */
  public int getIncrement() {
    return ++increment;
  }

  /** Adds the particles to the position, each named with the list's prefix and the next number. */
  public void put(int position, ArrayList<Particle> list) {
    for (Particle p : list)
      put(position, p);
  }

  public void put(int position, Particle particle) {
    particle.setName(getTitle().substring(0, 1).toLowerCase() + getIncrement());
    add(position, particle);
  }

  /** Adds the particle to the position as it is. */
  public void add(int position, Particle particle) {
    ArrayList<Particle> list = particles.get(position);
    if (list == null)
      particles.put(position, list = new ArrayList<Particle>());
    list.add(particle);
  }

  public void add(ListOfParticle list) {
    for (int position : list.particles.keySet())
      for (Particle p : list.particles.get(position))
        add(position, p);
  }

  public void remove(int position, Particle particle) {
    particles.get(position).remove(particle);
  }

  public Particle[] toArray(int position) {
    ArrayList<Particle> list = particles.get(position);
    return list != null ? list.toArray(new Particle[0]) : new Particle[0];
  }

  public void clear() {
    particles.clear();
    increment = 0;
  }

  public ParameterPanel getParametersPanel(MicrobeJFrame frame) {
    return pParameters;
  }

  public EditListPanel getEditPanel(boolean allowEdition) {
    return new EditListPanel(this, allowEdition);
  }

  public ListOfParticle newList() {
    return new ListOfParticle(parameters);
  }

  public Particle newParticle(Roi roi, int position) {
    return new Particle(Boundary.MODE_BASIC, "p" + getIncrement(), roi, position, getCalibration(), getParameters());
  }

  /** The particles traced on each position of a binary mask image (first channel). */
  public void set(ImPlus mask) {
    for (int position = 0; position < mask.getNPositions(); position++)
      for (Roi roi : ListOfRoi.getRoi(mask.getProcessorP(0, position), position, 0, 0, false))
        add(position, newParticle(roi, position));
  }

  public ListOfParticle duplicate() {
    return SerializationUtils.clone(this);
  }

  /**
   * Splits each clump along its constrictions by a watershed of its distance map: first of its
   * shape, then, when that leaves it whole, of its pixels on the object side of its own threshold.
   * The parts that a morphology accepts replace the clump; a clump without such parts is kept.
   */
  public static ArrayList<Particle> getSegmentation(ArrayList<Particle> clumps, ImageProcessor ip, int position,
      Parameter parameters, boolean darkBackground) {
    ShapeFilter[] modes = parameters.getMorphology();
    ip.resetRoi();
    ImageStatistics stats = ImageStatistics.getStatistics(ip, ImageStatistics.MEAN | ImageStatistics.STD_DEV, null);
    ArrayList<Particle> result = new ArrayList<Particle>();
    for (Particle clump : clumps) {
      Roi roi = clump.getRawRoi();
      Rectangle r = roi.getBounds();
      ip.setRoi(r);
      ImageProcessor crop = ip.crop();
      ImageProcessor inside = roi.getMask();
      crop.setMask(inside);
      double level = ImMask.getLevel(crop, "Default");
      ByteProcessor shape = new ByteProcessor(r.width, r.height), core = new ByteProcessor(r.width, r.height);
      for (int y = 0; y < r.height; y++)
        for (int x = 0; x < r.width; x++)
          if (inside == null || inside.get(x, y) != 0) {
            shape.set(x, y, 255);
            if ((crop.getPixelValue(x, y) > level) == darkBackground)
              core.set(x, y, 255);
          }
      Roi[] rois = split(shape, position, r);
      if (rois.length < 2)
        rois = split(core, position, r);
      ArrayList<Particle> parts = new ArrayList<Particle>();
      if (rois.length > 1)
        for (Roi partRoi : rois) {
          Contour c = new Contour(partRoi, position, parameters.calibration);
          c.setParent(clump);
          for (int i = 0; i < modes.length; i++)
            if (modes[i].active) {
              c.setShapeIndex(i);
              Bacteria part = new Bacteria(modes[i].mode, "", c, parameters);
              part.setIntensity(ip, stats);
              part.setCategory(i, modes);
              part.setSegmentationIndex(clump.getSegmentationIndex() + 1);
              if (part.isAccepted()) {
                parts.add(part);
                break;
              }
            }
        }
      if (parts.isEmpty())
        result.add(clump);
      else
        result.addAll(parts);
    }
    ip.resetRoi();
    return result;
  }

  private static Roi[] split(ImageProcessor mask, int position, Rectangle r) {
    new EDM().toWatershed(mask);
    return ListOfRoi.getRoi(mask, position, r.x, r.y, false);
  }
}
