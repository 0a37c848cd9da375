/*
 * Holds one set of particle detection, filtering and measurement settings, read once from a
 * Property map in which every key has a default. The constructor fills the final fields, and many
 * feature flags are ANDed with the OPTION switch, so turning it off disables those features while
 * their thresholds are still read. Static helpers take an array of filters, skip the inactive
 * ones, and either report whether any remaining filter needs a feature or combine their ranges and
 * limits into one value for the whole run. duplicate gives a shallow copy, and log and toString
 * are for diagnostics.
 */
package iu.ducret.MicrobeJ;

import ij.IJ;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

public class ShapeFilter implements Serializable, Cloneable {

	/**
	 * Feature switches fixed at construction; most are true only when both OPTION and their own
	 * key are set.
	 */
	public final boolean active, excludeOnEdges, distance, branchingActive, buddingActive, septumActive,
			septumSignalActive, septumWidthActive, attributesMax, contact, vicinity, distanceSubParticle,
			colocalization, signal, orientation, imageFilter, resultRawPixel, resultWidthVariation, clump, profile,
			shape, optionActive, axisCorrection, septumSegmentation, septumSegmentationAxis, signalCorrelation,
			signalRatio, contactDistances;
	public final int mode, modeDetection, modeArea, areaCutOff, cutOff, imageFilterType, imageFilterSize, axisSmooth,
			boundarySmoothFactor, interpolationMode, interpolationWidthMode, septumMode, poleMode,
			septumThickness, septumType, septumChannel, signalScale;
	public final double axisResolution, boundaryResolution, boundaryDilate, axisCorrectionWidth,
			axisCorrectionTolerance, interpolationWidth, signalResolution, signalZscore, colocalizationCutoff,
			poleFactor, sideFactor, poleResolution, clumpArea, vicinityThreshold, septumSegmentationWidth, contactThreshold;
	/**
	 * The Range references are final, but their contents are not: the constructor itself lowers
	 * nbPole.max when branching is off.
	 */
	public final Range area, length, circularity, curvature, width, widthRange, intensity, solidity, skeleton,
			widthVariation, nbPole, sinuosity, angularity, angularityRange, x, y, zscore, budding, septumSignal, septumWidth, septumNb;
	public final ProfileParameters[] profiles;
	public SegmentationParameter segmentation;
	public Display display;
	public final String criteria, orientationLongitudinal, orientationLateral;
	public Color[] typeColors;
	/**
	 * These fields are not final, so they can be reassigned after construction; the values read
	 * here are only starting values.
	 */
	public double tolerance, maximaZscore, maximaMaxArea, maximaSegmentationThickness, maximaFitThreshold;
	public boolean excludeBoundary, maximaSegmentation, maximaOverlapping, maximaFit, type;
	public int detectionMode, maximaFitMethod, maximaFitRadius, maximaFitIteration;
	public String maximaOverlappingProperty;
	public String[] typeTitles, typeCriteria;
	public float segmentationArea;

	public ShapeFilter() {
		this(null);
	}

	/**
	 * A null Property is replaced by an empty one, so every field takes the default given beside
	 * its key.
	 */
	public ShapeFilter(Property p) {
		if (p == null)
			p = new Property();
		this.mode = p.getI("MODE", Boundary.MODE_MEDIAN_AXIS);
		this.modeDetection = p.getI("MODE_DETECTION", 1);
		this.modeArea = p.getI("MODE_AREA", 0);
		this.optionActive = p.getB("OPTION", true);
		this.active = p.getB("ACTIVE", false);
		// Excluding particles on edges needs OPTION as well as EXCLUDE_ON_EDGE; with OPTION false
		// the stored key is ignored.
		this.excludeOnEdges = optionActive && p.getB("EXCLUDE_ON_EDGE", false);
		this.area = p.getRange("MIN_AREA", "MAX_AREA", 0, Double.MAX_VALUE);
		this.length = p.getRange("MIN_LENGTH", "MAX_LENGTH", 0, Double.MAX_VALUE);
		this.circularity = p.getRange("MIN_CIRCULARITY", "MAX_CIRCULARITY", 0, Double.MAX_VALUE);
		this.curvature = p.getRange("MIN_CURVATURE", "MAX_CURVATURE", 0, Double.MAX_VALUE);
		this.width = p.getRange("MIN_WIDTH", "MAX_WIDTH", 0, Double.MAX_VALUE);
		this.widthRange = p.getRange("MIN_RANGE_WIDTH", "MAX_RANGE_WIDTH", 0, Double.MAX_VALUE);
		this.widthVariation = p.getRange("MIN_VARIATION_WIDTH", "MAX_VARIATION_WIDTH", 0, Double.MAX_VALUE);
		this.nbPole = p.getRange("MIN_NB_POLE", "MAX_NB_POLE", 0, Double.MAX_VALUE);
		this.sinuosity = p.getRange("MIN_SINUOSITY", "MAX_SINUOSITY", 0, Double.MAX_VALUE);
		this.angularity = p.getRange("MIN_ANGULARITY", "MAX_ANGULARITY", 0, Double.MAX_VALUE);
		this.angularityRange = p.getRange("MIN_RANGE_ANGULARITY", "MAX_RANGE_ANGULARITY", 0, Double.MAX_VALUE);
		this.intensity = p.getRange("MIN_INTENSITY", "MAX_INTENSITY", 0, Double.MAX_VALUE);
		this.zscore = p.getRange("MIN_ZSCORE", "MAX_ZSCORE", 0, Double.MAX_VALUE);
		this.solidity = p.getRange("MIN_SOLIDITY", "MAX_SOLIDITY", 0, Double.MAX_VALUE);
		this.skeleton = p.getRange("MIN_SKELETON", "MAX_SKELETON", 0, Double.MAX_VALUE);
		this.x = p.getRange("MIN_X", "MAX_X", 0, Double.MAX_VALUE);
		this.y = p.getRange("MIN_Y", "MAX_Y", 0, Double.MAX_VALUE);
		// branching particles; otherwise at most two poles
		branchingActive = optionActive && p.getB("BRANCHING", false);
		// Without branching a particle is treated as having at most two poles. This changes the
		// shared nbPole range, and it is the reason attributesMax below checks nbPole only when
		// branching is on.
		if (!branchingActive)
			nbPole.max = 2;

		// septum particles
		septumActive = optionActive && p.getB("SEPTUM", false);
		// Unlike SEPTUM, these septum settings are not gated by OPTION, so they keep their stored
		// values even when septumActive is false.
		septumSignalActive = p.getB("SEPTUM_SIGNAL", false);
		septumWidthActive = p.getB("SEPTUM_WIDTH", false);
		septumChannel = p.getI("SEPTUM_CHANNEL_INDEX", 0);
		septumType = p.getI("SEPTUM_TYPE", 0);
		septumThickness = p.getI("SEPTUM_THICKNESS", 1);
		septumMode = p.getI("SEPTUM_STAT_MODE", 1);
		septumSegmentation = p.getB("SEGMENTATION_SEPTUM", false);
		septumSegmentationWidth = p.getD("SEGMENTATION_SEPTUM_RESOLUTION", 0.5);
		septumSegmentationAxis = p.getB("SEGMENTATION_SEPTUM_AXIS", true);
		septumSignal = p.getRange("SEPTUM_SIGNAL_MIN", "SEPTUM_SIGNAL_MAX", 0, Double.MAX_VALUE);
		septumWidth = p.getRange("SEPTUM_WIDTH_MIN", "SEPTUM_WIDTH_MAX", 0, Double.MAX_VALUE);
		septumNb = p.getRange("SEPTUM_NB_MIN", "SEPTUM_NB_MAX", 0, Double.MAX_VALUE);

		// budding particles
		buddingActive = optionActive && p.getB("BUDDING", false);
		budding = p.getRange("BUDDING_MIN", "BUDDING_MAX", 0, Double.MAX_VALUE);

		// contact distance between particles
		contact = optionActive && p.getB("CONTACT", false);
		contactThreshold = p.getD("CONTACT_DISTMAX", 0);
		contactDistances = p.getB("CONTACT_DISTANCE");

		// colocalization particles
		colocalization = optionActive && p.getB("COLOCALIZATION", false);
		colocalizationCutoff = p.getD("COLOCALIZATION_THRESHOLD", 0);

		// signal per particle
		signal = optionActive && p.getB("SIGNAL", false);
		signalZscore = p.getD("SIGNAL_ZSCORE", 2);
		signalResolution = p.getD("SIGNAL_RESOLUTION", 1);
		// Converts the signal sampling step into an integer scale by rounding its inverse. A
		// resolution of 0.25 gives 4, and 0.3 gives 1/0.3 ≈ 3.33, which rounds to 3.
		this.signalScale = (int) Math.round(1d / signalResolution);
		this.signalRatio = p.getB("SIGNAL_RATIO", false);
		this.signalCorrelation = p.getB("SIGNAL_CORRELATION", false);
		this.resultRawPixel = p.getB("SIGNAL_RAW", false);

		// orientation
		orientation = optionActive && p.getB("ORIENTATION", false);
		orientationLongitudinal = p.getS("ORIENTATION_LONGITUDINAL", "");
		orientationLateral = p.getS("ORIENTATION_LATERAL", "");

		// distance
		distance = optionActive && p.getB("DISTANCE", false);
		// Centroid vicinity and sub-particle distances need the distance option on, and therefore
		// also OPTION.
		vicinity = distance && p.getB("DISTANCE_CENTROID", false);
		vicinityThreshold = p.getD("DISTANCE_CENTROID_THRESHOLD", 0);
		distanceSubParticle = distance && p.getB("DISTANCE_SUBPARTICLE", false);

		resultWidthVariation = optionActive && p.getB("WIDTH_VARIATION", false);

		// clump
		clump = optionActive && p.getB("CLUMP", false);
		clumpArea = p.getD("CLUMP_AREA", 0);

		// shape measurement
		shape = optionActive && p.getB("SHAPE", true);

		// filtering
		imageFilter = optionActive && p.getB("FILTER", false);
		imageFilterType = p.getI("FILTER_TYPE", 0);
		imageFilterSize = p.getI("FILTER_SIZE", 1);

		// intensity profile
		profile = optionActive && p.getB("PROFILE", false);
		// Each profile is stored under its own key, numbered from 1. A count of 3 reads PROFILE_1,
		// PROFILE_2 and PROFILE_3, and a count of 0 leaves an empty array.
		int count = p.getI("PROFILE_COUNT", 0);
		profiles = new ProfileParameters[count];
		for (int i = 0; i < count; i++)
			profiles[i] = new ProfileParameters(p.getP("PROFILE_" + (i + 1)));

		areaCutOff = p.getI("AREA_CUTOFF", 100);
		cutOff = p.getI("NB_LIMIT", 10000);
		criteria = p.getS("CRITERIA", "");
		segmentation = new SegmentationParameter(p);
		// Twice the product of the minimum width and minimum length, so it must run after both
		// ranges are read. For example, width.min 0.5 and length.min 2 give 0.5 × 2 × 2 = 2.0.
		segmentationArea = (float) (this.width.min * this.length.min * 2);
		boundaryResolution = p.getD("BOUNDARY_RESOLUTION", 1);
		boundaryDilate = p.getD("BOUNDARY_DILATE", 0);
		boundarySmoothFactor = p.getI("BOUNDARY_SMOOTH", 1);
		axisResolution = p.getD("AXIS_RESOLUTION", 1);
		axisSmooth = p.getI("AXIS_SMOOTH", 1);
		axisCorrection = optionActive && p.getB("AXIS_CORRECTION", false);
		axisCorrectionWidth = p.getD("AXIS_CORRECTION_WIDTH", 2);
		axisCorrectionTolerance = p.getD("AXIS_CORRECTION_TOLERANCE", 0);
		poleResolution = p.getD("POLE_RESOLUTION", 0);
		poleMode = p.getI("POLE_MODE", 0);
		interpolationMode = p.getI("INTERPOLATION_MODE", 0);
		interpolationWidthMode = p.getI("INTERPOLATION_WIDTHMODE", 0);
		interpolationWidth = p.getD("INTERPOLATION_WIDTH", 5);
		poleFactor = p.getD("POLE_FACTOR", 1.3);
		sideFactor = p.getD("SIDE_FACTOR", 0.9);
		display = new Display(p);

		// particle detection and assessment
		tolerance = p.getD("TOLERANCE", 0);
		excludeBoundary = optionActive && p.getB("EXCLUDE_BOUNDARY", false);
		detectionMode = p.getI("MODE_DETECTION", 0);
		maximaZscore = p.getD("ADJUSTED_ZSCORE", 0);
		maximaMaxArea = p.getD("MAX_BACKGROUND_AREA", Double.MAX_VALUE);
		maximaSegmentation = optionActive && p.getB("SEGMENTATION", false);
		maximaSegmentationThickness = p.getD("SEGMENTATION_THICKNESS", 1);
		maximaOverlapping = optionActive && p.getB("OVERLAPPING", false);
		maximaOverlappingProperty = p.getS("OVERLAPPING_PROPERTY", "");
		maximaFit = optionActive && p.getB("GAUSSIAN_FIT", false);
		maximaFitMethod = p.getI("GAUSSIAN_FIT_METHOD", 1);
		maximaFitRadius = p.getI("GAUSSIAN_FIT_RADIUS", 2);
		maximaFitIteration = p.getI("GAUSSIAN_FIT_ITERATION", 200);
		// Stored as a double field but read with getI, so only an integer setting is kept.
		maximaFitThreshold = p.getI("GAUSSIAN_FIT_THRESHOLD", 200);

		type = optionActive && p.getB("TYPE_DETECTION", false);
		// The type lists are read as raw arrays and cast; an absent key yields an empty array of
		// the matching type.
		typeTitles = (String[]) p.get("TYPE_TITLE", new String[0]);
		typeCriteria = (String[]) p.get("TYPE_CRITERIUM", new String[0]);
		typeColors = (Color[]) p.get("TYPE_COLOR", new Color[0]);
		// True only when every listed shape and intensity range reports isMax. Skeleton, x, y, the
		// septum ranges and budding are not part of this test, and nbPole counts only when
		// branching is active.
		this.attributesMax = this.area.isMax() && this.length.isMax() && this.circularity.isMax()
				&& this.curvature.isMax() && this.width.isMax() && this.widthRange.isMax() && this.widthVariation.isMax()
				&& (!branchingActive || this.nbPole.isMax()) && this.sinuosity.isMax() && this.angularity.isMax()
				&& this.angularityRange.isMax() && this.intensity.isMax() && this.zscore.isMax()
				&& this.solidity.isMax();
	}

	/**
	 * Object.clone copies fields one by one, so the Range objects, profile array and type arrays
	 * are shared with the copy. The catch block reports the error and the method returns null.
	 */
	public ShapeFilter duplicate() {
		try {
			return (ShapeFilter) clone();
		} catch (CloneNotSupportedException e) {
			MJ.showError("ShapeFilter.duplicate: " + e);
		}
		return null;
	}

	/**
	 * Null entries are skipped here, so an array with gaps is accepted; an empty array gives
	 * false.
	 */
	public static boolean isActive(ShapeFilter[] f) {
		for (ShapeFilter i : f)
			if (i != null && i.active)
				return true;
		return false;
	}

	public boolean isSegmentationActive() {
		return segmentation.active || septumSegmentation;
	}

	/**
	 * Flags the case where an active filter leaves the area, width or length maximum at its
	 * unbounded default of Double.MAX_VALUE.
	 */
	public static boolean isSegmentationWarning(ShapeFilter[] f) {
		for (ShapeFilter i : f)
			if (i != null && i.active)
				if (i.area.max >= Double.MAX_VALUE || i.width.max >= Double.MAX_VALUE
						|| i.length.max >= Double.MAX_VALUE)
					return true;
		return false;
	}

	/**
	 * Every element is dereferenced, so the array must not contain null. The result is true when
	 * at least one filter is both active and has segmentation enabled.
	 */
	public static boolean clusterSegmentation(ShapeFilter[] f) {
		for (ShapeFilter i : f)
			if (i.segmentation.active)
				if (i.active)
					return true;
		return false;
	}

	/**
	 * Same pattern as clusterSegmentation, but it tests the septum segmentation flag.
	 */
	public static boolean septumSegmentation(ShapeFilter[] f) {
		for (ShapeFilter i : f)
			if (i.septumSegmentation)
				if (i.active)
					return true;
		return false;
	}

	/**
	 * Only active filters contribute; their area ranges are merged into one Range by Range.merge,
	 * which receives an empty array when no filter is active.
	 */
	public static Range area(final ShapeFilter[] filters) {
		final ArrayList<Range> ranges = new ArrayList<Range>();
		for (ShapeFilter filter : filters)
			if (filter.active)
				ranges.add(filter.area);
		return Range.merge(ranges.toArray(new Range[ranges.size()]));
	}

	/**
	 * Merges the width ranges of the active filters in the same way as area.
	 */
	public static Range width(final ShapeFilter[] filters) {
		final ArrayList<Range> ranges = new ArrayList<Range>();
		for (ShapeFilter filter : filters)
			if (filter.active)
				ranges.add(filter.width);
		return Range.merge(ranges.toArray(new Range[ranges.size()]));
	}

	/**
	 * Merges the length ranges of the active filters in the same way as area.
	 */
	public static Range length(final ShapeFilter[] filters) {
		final ArrayList<Range> ranges = new ArrayList<Range>();
		for (ShapeFilter filter : filters)
			if (filter.active)
				ranges.add(filter.length);
		return Range.merge(ranges.toArray(new Range[ranges.size()]));
	}

	/**
	 * Merges the circularity ranges of the active filters in the same way as area.
	 */
	public static Range circularity(final ShapeFilter[] filters) {
		final ArrayList<Range> ranges = new ArrayList<Range>();
		for (ShapeFilter filter : filters)
			if (filter.active)
				ranges.add(filter.circularity);
		return Range.merge(ranges.toArray(new Range[ranges.size()]));
	}

	/**
	 * Checks optionActive again alongside the signal flag, which already includes it; true if any
	 * active filter measures signal.
	 */
	public static boolean signal(final ShapeFilter[] filters) {
		for (ShapeFilter filter : filters)
			if (filter.active && filter.optionActive && filter.signal)
				return true;
		return false;
	}

	/**
	 * True if any active filter excludes particles touching the image edge.
	 */
	public static boolean excludeOnEdges(final ShapeFilter[] filters) {
		for (ShapeFilter filter : filters)
			if (filter.active && filter.excludeOnEdges)
				return true;
		return false;
	}

	/**
	 * Keeps the largest cutoff among the active filters, starting from 0, which is also the result
	 * when none is active. Active filters with 100 and 250 give 250.
	 */
	public static int areaCutOff(final ShapeFilter[] filters) {
		int area = 0;
		for (ShapeFilter filter : filters)
			if (filter.active)
				area = Math.max(area, filter.areaCutOff);
		return area;
	}

	/**
	 * Same maximum rule as areaCutOff, applied to the NB_LIMIT count, which defaults to 10000 per
	 * filter.
	 */
	public static int cutOff(final ShapeFilter[] filters) {
		int max = 0;
		for (ShapeFilter filter : filters)
			if (filter.active)
				max = Math.max(max, filter.cutOff);
		return max;
	}

	/**
	 * True if any active filter with OPTION on measures orientation.
	 */
	public static boolean orientation(final ShapeFilter[] filters) {
		for (ShapeFilter filter : filters)
			if (filter.active && filter.optionActive && filter.orientation)
				return true;
		return false;
	}

	/**
	 * True if any active filter with OPTION on has type detection enabled.
	 */
	public static boolean typeDetection(final ShapeFilter[] filters) {
		for (ShapeFilter filter : filters)
			if (filter.active && filter.optionActive && filter.type)
				return true;
		return false;
	}

	/**
	 * Writes a subset of the settings to the ImageJ log window, one value per line, each prefixed
	 * with its field name.
	 */
	public void log() {
		IJ.log("> " + this);
		IJ.log("active> " + active);
		IJ.log("mode> " + mode);
		IJ.log("modeDetection> " + modeDetection);
		IJ.log("width> " + width);
		IJ.log("length> " + length);
		IJ.log("circularity> " + circularity);
		IJ.log("curvature> " + curvature);
		IJ.log("widthVariation> " + widthVariation);
		IJ.log("sinuosity> " + sinuosity);
		IJ.log("angularity> " + angularity);
		IJ.log("nbPole> " + nbPole);
		IJ.log("septumActive> " + septumActive);
		IJ.log("septumSignalActive> " + septumSignalActive);
		IJ.log("septumSignal> " + septumSignal);
		IJ.log("septumWidthActive> " + septumWidthActive);
		IJ.log("septumWidth> " + septumWidth);
		IJ.log("septumNb> " + septumNb);
		IJ.log("septumChannel> " + septumChannel);
		IJ.log("budding> " + budding);
		IJ.log("buddingActive> " + buddingActive);
	}

	@Override
	public String toString() {
		// Removes the package prefix from Object.toString, leaving the class name and hash code,
		// for example ShapeFilter@1b6d3586.
		return super.toString().replace("iu.ducret.MicrobeJ.", "");
	}

}
