/*
 * Builds and holds bacterium particles for each position. The static get method has two paths.
 * When thresholding is on, it walks the mask's contours, filters them by area and a cut-off count,
 * and tries each active shape filter in turn until one gives an accepted Bacteria. When
 * thresholding is off, it wraps detected maxima as bacteria and writes them back into the mask.
 * Instance methods wrap incoming particles as Bacteria using modeParticle, rebuild the list from
 * an image, load a serialized list from disk and deep-copy by serialization.
 */
package iu.ducret.MicrobeJ;

import ij.gui.Roi;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import org.apache.commons.lang3.SerializationUtils;

public class ListOfBacteria extends ListOfParticle {

	/**
	 * Boundary mode given to the Bacteria that put and set create; newParticle reads MODE from the
	 * parameters instead.
	 */
	public int modeParticle;
	public static final int DEFAULT_MODE = Boundary.MODE_MEDIAN_AXIS;

	public ListOfBacteria() {
		this(DEFAULT_MODE, null);
	}

	public ListOfBacteria(int mode) {
		this(mode, null);
	}

	public ListOfBacteria(Property props) {
		// Falls back to DEFAULT_MODE when props is null, and passes props on to the two-argument
		// constructor.
		this(props != null ? props.getI("MODE", DEFAULT_MODE) : DEFAULT_MODE, props);
	}

	public ListOfBacteria(int mode, Property props) {
		super(props);
		modeParticle = mode;
	}

	@Override
	public String getTitle() {
		return "Bacteria";
	}

	@Override
	public void put(int index, ArrayList<Particle> particles) {
		// Particles that are already Bacteria are stored as they are; any other particle is
		// wrapped with this list's modeParticle.
		for(Particle m : particles)
			put(index, m instanceof Bacteria ? m : new Bacteria(modeParticle, m));
	}

	public static ArrayList<Particle> get(ImMask mask, Particle node, Parameter parameters) {
		return get(mask, node.getChannel(), node.getPosition(), parameters, node);
	}

	public static ArrayList<Particle> get(ImMask mask, int channel, int position, Parameter parameters) {
		return get(mask, channel, position, parameters, null);
	}

	/**
	 * Returns null if the mask has no processor or Escape is pressed, and an empty list when
	 * thresholding is on but parameters are inactive.
	 */
	public static ArrayList<Particle> get(ImMask mask, int channel, int position, Parameter parameters, Particle node) {
		ImPlus imSeptum = parameters.getImage();
		ArrayList<Particle> microbes = new ArrayList<Particle>();
		if(parameters.isThresholdActive()) {
			if(parameters.isActive()) {
				Contour[] contours = mask.getContour(position, parameters.isSegmentationActive(), parameters.isExcludeOnEdges(), 0, Integer.MAX_VALUE, parameters.calibration);
				int nParticles = contours.length;
				int cutOff = parameters.getCutOff();
				Range range = parameters.area;
				ShapeFilter[] modes = parameters.getMorphology();
				double rangeMax = parameters.getAreaMax();
				Bacteria microbe = null;
				
				ImageProcessor ipIntensity = mask.getProcessor();
				if(ipIntensity == null) {
					return null;
				}
				// Clear the roi of ip if defined
				ipIntensity.setRoi((Roi) null);
				// Mean and standard deviation are taken once over the whole image, after clearing
				// any roi, and every bacterium's setIntensity reuses them.
				ImageStatistics stats = ImageStatistics.getStatistics(ipIntensity, ImageStatistics.MEAN | ImageStatistics.STD_DEV, null);
				ArrayList<Particle> arrSegmented = new ArrayList<Particle>();
				ArrayList<Particle> arrExcluded = new ArrayList<Particle>();
				int count = 0;
				for(int i = 0; i < nParticles; i++) {
					Contour contour = contours[i];
					if(contour != null) {
						boolean isAccepted = false;
						double area = contour.getArea();
						// Only contours inside the area range raise count, and once count reaches
						// cutOff every later contour is skipped, including out-of-range ones; with
						// cutOff 2 and three in-range contours, the third is dropped and the
						// warning below fires.
						if(area > 0 && count < cutOff) {
							if(area >= range.min && area <= rangeMax) {
								count++;
								// Test shape
								for(int shapeIndex = 0; shapeIndex < modes.length; shapeIndex++) {
									// If mode is accepted and particle has not been accepted by similar modes
									if(modes[shapeIndex] != null && modes[shapeIndex].active && !isAccepted) {
										contour.setParent(node);
										contour.setShapeIndex(shapeIndex);
										microbe = new Bacteria(modes[shapeIndex].mode, "", contour, parameters);
										microbe.setIntensity(ipIntensity, stats);
										microbe.setCategory(shapeIndex, modes);
										microbe.setSegmentationIndex(node != null ? node.getSegmentationIndex() + 1 : 0);
										if(microbe.isAccepted()) {
											if(modes[shapeIndex].septumActive && imSeptum != null) {
												// The septum signal comes from the mask's own
												// processor when the septum channel is the channel
												// being analysed, otherwise from the parameters
												// image at this position.
												ImageProcessor ipSeptum = modes[shapeIndex].septumChannel == channel ? mask.getProcessor() : imSeptum.getProcessorP(modes[shapeIndex].septumChannel, position);
												if(ipSeptum != null && !ImProcessor.isBinary(ipSeptum)) {
													microbe.setSeptum(ipSeptum, modes[shapeIndex], parameters);
													// The septum result can change the category, so
													// acceptance is checked again before the bacterium
													// is kept.
													microbe.setCategory(microbe.getCategorySeptum(modes[shapeIndex]));
												}
											}
											if(microbe.isAccepted()) {
												isAccepted = true;
												microbes.add(microbe);
												break;
											}
										}
									}
								}
								if(microbe != null && !isAccepted)
									arrSegmented.add(microbe);
							} else {
								// Contours outside the area range are still returned, as
								// basic-mode particles with category 0, rather than discarded.
								microbe = new Bacteria(Boundary.MODE_BASIC, "", contour, parameters);
								microbe.setCategory(0);
								arrExcluded.add(microbe);
							}
						}
					}
					if(MJ.escapePressed())	{
						return null;
					}
				}
				if(count >= cutOff) MJ.showWarning("Cut-off ("+cutOff+") has been reached for position "+(position+1));
				// Rejected candidates are split further only when segmentation is active and the
				// mask holds intensities rather than binary values.
				if(arrSegmented.size() > 0 && !mask.isBinary()) {
					arrSegmented = parameters.isSegmentationActive() ?
							getSegmentation(arrSegmented, mask.getProcessor(), position, parameters, mask.isDarkBackground(parameters)) : arrSegmented;
					if(MJ.escapePressed())	{
						return null;
					}
				}
				// Result order is accepted bacteria, then the segmented or rejected ones, then
				// those excluded by area.
				microbes.addAll(arrSegmented);
				microbes.addAll(arrExcluded);
			}
		} else {
			// Find maxima first
			ShapeFilter mode = parameters.getShape();
			ListOfMaxima maxima = new ListOfMaxima();
			maxima.set(mask, channel, position, parameters);
			ImageProcessor ipIntensity = mask.getProcessor();
			for(Particle m : maxima.toArray(position)) {
				if(m != null) {
					Bacteria bacteria = new Bacteria(mode.mode, "b", m, parameters);
					bacteria.setIntensity(ipIntensity);
					bacteria.setCategory(parameters.shape);
					microbes.add(bacteria);
				}
				if(MJ.escapePressed()) {
					return null;
				}
			}
			// The mask is updated with the bacteria found here, so later steps see them.
			mask.setMask(microbes);
		}
		return microbes;
	}

	/**
	 * Keeps only contours whose area lies within the shape filter's range, and gives each kept
	 * bacterium the channel passed in.
	 */
	public void set(Contour[] contours, int position, int channel, Parameter parameters) {
		ShapeFilter mode = parameters.getShape();
		for(Contour c : contours) {
			if(c != null && mode.area.contains(c.getArea())) {
				Bacteria microbe = new Bacteria(modeParticle, "p", c, parameters);
				microbe.setCategory(parameters.shape);
				microbe.setChannel(channel);
				add(position, microbe);
			}
		}
	}

	public void setOrientation(int position, String referenceChannel, String signalChannel) {
		Particle[] microbes = toArray(position);
		for(Particle m : microbes)
			m.setOrientation(referenceChannel, signalChannel);
	}
	
	/**
	 * Any I/O or class error gives a new empty list, so a missing or unreadable file looks the
	 * same as an empty one.
	 */
	public static ListOfBacteria load(String path) {
		try (FileInputStream fis = new FileInputStream(path);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			return (ListOfBacteria) ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return new ListOfBacteria();
		}
	}
	
	@Override
	public ListOfBacteria newList() {
		return new ListOfBacteria();
	}

	@Override
	public Particle newParticle(Roi roi, int position) {
		// Names are "b" followed by the list's increment.
		return new Bacteria(getParameters().getI("MODE", DEFAULT_MODE), 
				"b" + getIncrement(), roi, position, getCalibration(), getParameters());
	}

	@Override
	public EditListPanel getEditPanel(boolean allowEdition) {
		return new EditListOfBacteriaPanel(this, allowEdition);
	}
	
	public void setParticles(Object o, Property parameters) {
		// Replaces the current contents with particles rebuilt from the given object.
		clear();
		add(getParticles(o, parameters));
	}
	
	public static ListOfParticle getParticles(Object o, Property parameters) {
		ListOfBacteria listMicrobes = new ListOfBacteria(parameters);
		ImPlus mask = ImPlus.getImPlus(o);
		listMicrobes.set(mask);
		return listMicrobes;
	}

	@Override
	public ParameterPanel getParametersPanel(MicrobeJFrame jFrame) {
		pParameters = new BacteriaPanel(jFrame, parameters.getImage());
		pParameters.setParameters(parameters);
		return pParameters;
	}
	
	@Override
	public ListOfBacteria duplicate() {
		// Deep copy by serialization, so every field reachable from the list must be serializable.
		return SerializationUtils.clone(this);
	}
}
