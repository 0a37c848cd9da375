/*
 * Builds filament particles for one position from a mask image. If no mask processor exists and
 * the shape tolerance is positive, a mask is made from local maxima instead. Boundary pixels can
 * then be subtracted from the mask, and each contour larger than one raw pixel becomes a Filament.
 * Accepted filaments may have their boundary refined against the intensity image.
 */
package iu.ducret.MicrobeJ;

import ij.gui.Roi;
import ij.process.Blitter;
import ij.process.ImageProcessor;

import java.util.ArrayList;

import org.apache.commons.lang3.SerializationUtils;

public class ListOfFilament extends ListOfParticle{

	public ListOfFilament() {
		this(null);
	}

	public ListOfFilament(Property props) {
		super(props);
	}

	@Override
	public void put(int index, ArrayList<Particle> particles) {
		for(Particle m : particles) {
			// Null entries are skipped, and particles that are not Filament objects are wrapped.
			if(m != null)
				put(index, m instanceof Filament ? m : new Filament(m));
		}
	}

	public static ArrayList<Particle> get(ImMask mask, Particle node, Parameter parameters) {
		return get(mask, node.getChannel(), node.getPosition(), parameters, node);
	}

	public static ArrayList<Particle> get(ImMask mask, int channel, int position, Parameter parameters) {
		return get(mask, channel, position, parameters, null);
	}

	public static ArrayList<Particle> get(ImMask mask, int channel, int position, Parameter parameters, Particle node) {
		ImageProcessor ip = mask.getProcessor();
		ImageProcessor ipMask = mask.getMaskProcessor();
		ShapeFilter mode = parameters.getShape();
		
		// Falls back to a mask drawn from category-1 maxima when none is available and a tolerance
		// is set.
		if(ipMask == null && mode.tolerance > 0) {
			ListOfMaxima maxima = new ListOfMaxima();
			maxima.set(mask, channel, position, parameters);
			maxima.setCategory(1);
			ipMask = maxima.getMask(position, ip.getWidth(), ip.getHeight());
		}
		
		ArrayList<Particle> filaments = new ArrayList<Particle>();
		if(ipMask != null) {
			// Exclude boundaries
			if(mode.excludeBoundary) {
				ImPlus boundaries = (ImPlus) parameters.get("BOUNDARY_MASK");
				if(boundaries != null) {
					ImageProcessor ipb = boundaries.getProcessorP(0, position);
					if(ipb != null) {
						// The boundary image is duplicated so that dilating it leaves the stored
						// one unchanged; the grown boundary is then subtracted from the filament
						// mask.
						ipb = ipb.duplicate();
						ipb.dilate();
						ipMask.copyBits(ipb, 0, 0, Blitter.SUBTRACT);
					}
				}
			}
			Contour[] contours = mask.getContour(position, parameters);
			boolean axisCorrection = mode.axisCorrection;
			for(Contour c : contours) {
				// Contours of a single raw pixel or less are ignored.
				if(c.getRawArea() > 1) {
					Filament segmented = new Filament("", c, parameters);
					segmented.setPosition(mask.slice, mask.frame);
					segmented.setCategory(parameters.shape);
					if(segmented.isAccepted()) {
						if(axisCorrection) segmented.updateBoundary(ip);
					}
					// Filaments are added whether or not they were accepted; only the axis
					// correction depends on acceptance.
					filaments.add(segmented);
					if(MJ.escapePressed())	{
						return null;
					}
				}
			}
		}
		// Empty when no mask could be obtained; null only if Escape was pressed.
		return filaments;
	}

	@Override
	public String getTitle() {
		return "Filament";
	}

	@Override
	public ListOfFilament newList() {
		return new ListOfFilament();
	}

	@Override
	public Particle newParticle(Roi roi, int position) {
		// Names are "f" followed by the list's increment, and the contour is built from the roi
		// with this list's calibration.
		return new Filament(
				"f" + getIncrement(),
				new Contour(roi, position, getCalibration()),
				getParameters()
				);
	}

	@Override
	public ListOfFilament duplicate() {
		return SerializationUtils.clone(this);
	}
}
