/*
 * Builds one detected object's outline from an ImageJ Roi, a single point or an existing Contour,
 * and layers on a name and random id, a property store, medial axes, per-channel signal statistics
 * and cached intensity profiles. Every constructor ends in setBoundary, which resets that state
 * and calls setMode; setMode derives the stored Roi (raw, smoothed, axis-based, filament or fitted
 * shape) and, for axis modes, runs setAxis and updateAxis, which copy calibrated axis measurements
 * into fields and the SHAPE property. Profiles are built lazily per profile kind and cached until
 * updateAxis clears them. Overlays, width and intensity tables and pixel dumps are then generated
 * on demand from the Roi, the axes and the image recorded through setImage or setSignal.
 */
package iu.ducret.MicrobeJ;

import ij.ImagePlus;
import ij.gui.EllipseRoi;
import ij.gui.Overlay;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.gui.TextRoi;
import ij.process.EllipseFitter;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;
import ij.process.LUT;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.UUID;

/**
 * Outline of one object with identity, measurements, axes and signals added on top of the Contour
 * geometry; getTitle, getFeature and setAccessoryRoi are non-final and can be overridden.
 */
public class Boundary extends Contour implements Serializable {
	
	/**
	 * id holds a random UUID string from setId(); name is the display label; getNameLabel joins
	 * both into the NAME property.
	 */
	protected String id, name;
	/**
	 * Extra ROIs drawn and recolored with the boundary, keyed by name; stays null until
	 * addAccessoryRoi or setAccessoryRoi(String, Roi) first creates it.
	 */
	protected Hashtable<String, Roi> accessoryRoi;
	/**
	 * Key-value store for NAME, SHAPE, LOCATION, INTENSITY, ZSCORE and IMAGE; it also keeps the
	 * image handed to setImage, which the profile and pixel methods read back.
	 */
	protected Property properties;
	/**
	 * Never null once setBoundary has run, because setParameters substitutes a default Parameter
	 * for null.
	 */
	protected Parameter parameters;
	/**
	 * Both intensity and zscore are NaN until setIntensity measures them.
	 */
	protected float intensity;
	protected float zscore;
	/**
	 * One Statistics slot per channel index; starts with five empty slots, is replaced by
	 * setSignal(ImageProcessor[]) with one slot per processor, and is grown by setSignal(int,
	 * Statistics).
	 */
	protected Statistics[] signal;
	protected float curvature, angularity, sinuosity;
	protected Stat angularityStat;
	protected StringValue image;
	protected Value shape;
	/**
	 * status takes one of the WRONG, POLYLINE, POINT or UNDEFINED codes from the axes; mode holds
	 * one of the MODE_ constants and starts at MODE_RAW.
	 */
	protected int status, mode = -1;
	public static final int WRONG = 3, POLYLINE = 2, POINT = 1, UNDEFINED = 0;
	
	//Mode of calculous effectued, and data stored
	public static final int MODE_RAW = -1, MODE_BASIC = 0, MODE_SMOOTHED = 1, MODE_MEDIAN_AXIS = 2, MODE_INTERPOLATED = 3, MODE_FILAMENT = 10;
	/**
	 * Indexed by mode value: MODE_BASIC (0) is "Basic" up to MODE_INTERPOLATED (3) as "Fit Shape";
	 * MODE_RAW and MODE_FILAMENT have no entry.
	 */
	public static final String[] MODE_NAME = {"Basic", "Smoothed", "Medial Axis", "Fit Shape"};
	
	//Interpolation
	public static final String[] INTERPOLATION_NAME = {"", "Rod-Shaped", "Crescent-Shaped", "Circle", "Ellipse"};
	/**
	 * These values index INTERPOLATION_NAME, whose slot 0 is the empty name used when no fit shape
	 * applies.
	 */
	public static final int INTERPOLATION_MODE_RODSHAPED = 1;
	public static final int INTERPOLATION_MODE_CRESCENTSHAPED = 2;
	public static final int INTERPOLATION_MODE_CIRCLE = 3;
	public static final int INTERPOLATION_MODE_ELLIPSE = 4;
	/**
	 * Copied from the shape filter only when setMode runs MODE_INTERPOLATED; in every other mode
	 * it keeps its last value.
	 */
	protected int interpolationMode = 0;
	
	//Profile
	public static final int RESOLUTION_SKELETON = 4;
	/**
	 * Cache indexed by profile constant, each slot an array of polygons; transient, so it is
	 * rebuilt lazily after deserialization, and updateAxis empties it whenever the axes change.
	 */
	private transient DoublePolygon[][] profile;
    /**
     * These constants are the slot indices of the profile cache.
     */
    public static final int HORIZONTAL_PROFILE = 0, VERTICAL_PROFILE = 1, LONGITUDINAL_PROFILE = 2,
    		TRANSVERSAL_PROFILE = 3, BOUNDARY_PROFILE = 4, MAINAXIS_PROFILE = 5, CONCENTRIC_PROFILE = 6, SEPTA_PROFILE = 7;
    public static final String[] PROFILE_NAME = {"Medial", "Transverse", "Straight", "Contour", "Horizontal", "Vertical", "Concentric", "Septa"};
    /**
     * PROFILE_NAME is in display order and PROFILE_INDEX maps each display position to a slot, so
     * display position 0 "Medial" selects LONGITUDINAL_PROFILE, slot 2.
     */
    public static final int[] PROFILE_INDEX = {LONGITUDINAL_PROFILE, TRANSVERSAL_PROFILE, MAINAXIS_PROFILE, BOUNDARY_PROFILE, HORIZONTAL_PROFILE, VERTICAL_PROFILE, CONCENTRIC_PROFILE, SEPTA_PROFILE};
    /**
     * Index matches ProfileParameters.shape: 0 adds nothing, 1 adds a signed-curvature track to
     * profile outputs.
     */
    public static final String[] PROFILE_SHAPE = {"*none*", "Curvature"};
	/**
	 * Prefix for the per-channel keys in getIntensityValue, so signal slot 0 becomes "ch1".
	 */
	public static final String CHANNEL_ABBREVIATION = "ch";
	
	/**
	 * Set by updateAxis to one more than the number of axes: one axis gives 2 poles, three axes
	 * give 4.
	 */
	protected int poleCount;
	protected Axis[] axis;
	protected boolean useParentAxis;
	protected int nbSkeleton;
	
	/**
	 * The Contour is built from a single coordinate; setBoundary then fills every Boundary-level
	 * field.
	 */
	public Boundary(String name, double x, double y, int position, ImCalibration calibration, Parameter parameter) {
		super(x, y, position, calibration);
		this.setBoundary(MODE_RAW, name, parameter);
	}
	
	/**
	 * Subtracts one from the Roi's stack position to get the zero-based position used here; a null
	 * Roi gives 0.
	 */
	public Boundary(Roi roi) {
		this(roi, (roi != null)? roi.getPosition()-1 : 0, null);
	}
	
	public Boundary(Roi roi, int position, Parameter parameter) {
		this("", roi, position, parameter);
	}
	
	public Boundary(String name, Roi roi, int position, Parameter parameter) {
		this(name, roi, position, null, parameter);
	}
	
	public Boundary(String name, Roi roi, int position, ImCalibration calibration, Parameter parameter) {
		this(MODE_RAW, name, roi, position, calibration, parameter);
	}
	
	/**
	 * Contour parses the Roi first, so setBoundary can derive the mode-specific Roi from getRoi().
	 */
	public Boundary(int mode, String name, Roi roi, int position, ImCalibration calibration, Parameter parameter) {
		super(roi, position, calibration);
		this.setBoundary(mode, name, parameter);
	}
	
	public Boundary(String name, Contour contour) {
		this(MODE_RAW, name, contour, null);
	}

	public Boundary(String name, Contour contour, Parameter parameter) {
		this(MODE_RAW, name, contour, parameter);
	}
	
	public Boundary(int mode, String name, Contour contour, Parameter parameter) {
		super(contour);
		this.setBoundary(mode, name, parameter);
	}
	
	/**
	 * Order matters: properties must exist before setName writes NAME, and parameters must be set
	 * before setMode reads this.parameters. Calling it again discards all earlier properties, axes
	 * and signals.
	 */
	public final void setBoundary(int mode, String name, Parameter parameter) {
		this.properties = new Property();
		this.setId();
		this.setName(name);
		this.setParameters(parameter);
		this.status = UNDEFINED;
		
		this.axis = new Axis[0];
		this.signal = new Statistics[5];
		this.nbSkeleton = 0;
		this.useParentAxis = false;
		// setMode computes the stored Roi and, for axis modes, the axes, so status and poleCount
		// are only meaningful after this call.
		this.setMode(mode, this.parameters);
		this.setPosition(this.position);
		
		//intensity
		this.intensity = Float.NaN;
		this.zscore = Float.NaN;
	}
	
	/**
	 * Raising the mode rebuilds the Roi from the current one; lowering only records the new value,
	 * so dropping from MODE_SMOOTHED to MODE_BASIC keeps the smoothed Roi.
	 */
	public final void setMode(int mode) {
		if (mode > this.mode) {
			this.setMode(mode, this.parameters);
		} else {
			this.mode = mode;
		}
	}

	public final void setMode(int mode, Parameter parameter) {
		this.setMode(mode, this.getRoi(), parameter);
	}

	/**
	 * Every branch ends with setAccessoryRoi: the MODE_INTERPOLATED cases call it themselves and
	 * return, and every other mode reaches the call after the switch. A mode value not listed sets
	 * neither Roi nor axes.
	 */
	public final void setMode(int mode, Roi roi, Parameter parameter) {
		this.mode = mode;
		// Colors come from the parameter argument, while the shape filter below is read through
		// this.parameters.
		this.setColor(parameter);
		// The threshold scale is passed as zoom to the smoothing and circle helpers; it is 1
		// without parameters.
		int scale = (parameter != null)? parameter.threshold.scale : 1;
		ShapeFilter shapeFilter = this.getShapeFilter();
		
		switch (this.mode) {
		// Raw and basic keep the given Roi as it is.
		case MODE_RAW:
		case MODE_BASIC:
			this.setRoi(roi);
			break;
		case MODE_SMOOTHED:
			this.setRoi(Boundary.getSmoothedRoi(roi, shapeFilter, scale));
			break;
		// Smooth first so the medial axis is computed from the smoothed outline.
		case MODE_MEDIAN_AXIS:
			this.setRoi(Boundary.getSmoothedRoi(roi, shapeFilter, scale));
			this.setAxis();
			break;
		case MODE_FILAMENT:
			// Axes are computed from the boundary's current state, before the roi argument is
			// applied in the else branch.
			Axis[] axis = Axis.getAxis(this);
			// A polyline with a first axis takes that axis's outline as its Roi (and keeps the old
			// Roi if the axis has none); any other shape stores the given Roi.
			if (this.isPolyLine() && axis.length > 0  && axis[0] != null) {
				DoublePolygon polygon = axis[0].getBoundary();
				if (polygon != null) {
					this.setRoi(polygon.getRoi());
				}
			} else {
				this.setRoi(roi);
			}
			this.setAxis(axis);
			break;
		case MODE_INTERPOLATED:
			// Circle and ellipse fit the Roi directly; rod-shaped, crescent-shaped and mode 0 go
			// through the default branch.
			this.interpolationMode = shapeFilter.interpolationMode;
			switch (this.interpolationMode) {
			case INTERPOLATION_MODE_CIRCLE:
				this.setRoi(Boundary.getCircleRoi(roi, shapeFilter, scale));
				this.setAxis();
				this.setAccessoryRoi();
				return;
			case INTERPOLATION_MODE_ELLIPSE:
				this.setRoi(this.fitEllipse(roi));
				this.setAxis();
				this.setAccessoryRoi();
				return;
			default:
				// Smooth, compute the axis, then replace the Roi with the axis outline; the axes
				// are not recomputed from that replacement Roi.
				this.setRoi(Boundary.getSmoothedRoi(roi, shapeFilter, scale));
				this.setAxis();
				if (this.axis.length > 0 && this.axis[0] != null) {
					DoublePolygon polygon = this.axis[0].getBoundary();
					if (polygon != null) {
						this.setRoi(polygon.getRoi());
					}
				}
				this.setAccessoryRoi();
				return;
			}
		}
		this.setAccessoryRoi();
	}
	
	/**
	 * No-op hook run at the end of every setMode call; an override can rebuild accessory ROIs
	 * there.
	 */
	public void setAccessoryRoi() { }
	
	public int getStatus() {
		return this.status;
	}
	
	public boolean isStatus(int status) {
		return this.status == status;
	}
	
	public int getMode() {
		return this.mode;
	}
	
	public boolean isInterpolated() {
		return this.mode == MODE_INTERPOLATED;
	}
	
	/**
	 * True only when both the mode is MODE_INTERPOLATED and the stored fit-shape kind matches.
	 */
	public boolean isInterpolated(int interpolation) {
		return this.mode == MODE_INTERPOLATED && this.interpolationMode == interpolation;
	}
	
	public Display getDisplayFilter() {
		return this.getShapeFilter().display;
	}
	
	/**
	 * Looks up this boundary's own shape filter and falls back to a default ShapeFilter when
	 * parameters is null.
	 */
	public ShapeFilter getShapeFilter() {
		return this.parameters != null?
			this.parameters.getShape(this.getShapeIndex()) : new ShapeFilter();
	}
	
	public ShapeFilter[] getShapeFilters() {
		return this.parameters != null?
			this.parameters.getMorphology() : new ShapeFilter[0];
	}
	
	/**
	 * An out-of-range index yields a default filter instead of an exception.
	 */
	public ShapeFilter getShapeFilters(int index) {
		ShapeFilter[] morphology = this.getShapeFilters();
		return index >= 0 && index < morphology.length? morphology[index] : new ShapeFilter();
	}
	
	public Parameter getParameters() {
		return this.parameters;
	}
	
	@Override
	public void setColor(Color color) {
		this.setColor(color, color);
	}
	
	/**
	 * The outline color goes through Contour; every accessory Roi gets the accessory color as its
	 * stroke.
	 */
	public void setColor(Color color, Color accessoryColor) {
		super.setColor(color);
		for (Roi accessoryRoi : this.getAccessoryRoi()) {
			accessoryRoi.setStrokeColor(accessoryColor);
		}
	}
	
	/**
	 * Does nothing when parameter is null or has no filter for this boundary's shape index.
	 */
	public void setColor(Parameter parameter) {
		if (parameter != null) {
			ShapeFilter shapeFilter = parameter.getShape(this.getShapeIndex());
			if (shapeFilter != null) {
				this.setColor(shapeFilter.display);
			}
		}
	}
	
	public void setColor(Display display) {
		if (display != null) {
			setColor(display.boundary.color, display.accessory.color);
		}
	}
	
	public void setSkeletonCount(int skelNumber) {
		this.nbSkeleton = skelNumber;
	}
	
	public int getSkeletonCount() {
		return this.nbSkeleton;
	}
	
	public void setParentAxisFlag(boolean value) {
		this.useParentAxis = value;
	}
	
	public boolean getParentAxisFlag() {
		return this.useParentAxis;
	}
	
	public void setCurvature(double value) {
		this.curvature = (float) value;
	}
	
	public double getCurvature() {
		return this.curvature;
	}
	
	public void setAngularity(double value) {
		this.angularity = (float) value;
	}
	
	public double getAngularity() {
		return this.angularity;
	}
	
	public void setSinuosity(double value) {
		this.sinuosity = (float) value;
	}
	
	public double getSinuosity() {
		return this.sinuosity;
	}
	
	public void setAngularityStat(Stat stat) {
		this.angularityStat = stat;
	}
	
	public Stat getAngularityStat() {
		return this.angularityStat;
	}

	/**
	 * The value is stored as a float and copied into the INTENSITY property, so readers of either
	 * see the same rounding.
	 */
	public final void setIntensity(double intensity) {
		this.intensity = (float) intensity;
		this.properties.set("INTENSITY", this.intensity);
	}
	
	public final void setZscore(double zscore) {
		this.zscore = (float) zscore;
		this.properties.set("ZSCORE", this.zscore);
	}
	
	public final void setIntensity(ImageProcessor imageProcessor) {
		this.setIntensity(imageProcessor, null);
	}
	
	/**
	 * Measures the raw Roi; if the processor or Roi is null, both intensity and zscore stay
	 * untouched.
	 */
	public final void setIntensity(ImageProcessor imageProcessor, ImageStatistics statistics) {
		Roi roi = this.getRawRoi();
		if (imageProcessor != null && roi != null) {
			double intensity = ImStatistics.getIntensity(imageProcessor, roi);
			this.setIntensity(intensity);
			
			if (statistics != null) {
				// Distance from the image mean in standard deviations: intensity 120, mean 100 and
				// stdDev 10 give 2.0. A stdDev of 0 gives Infinity, or NaN when intensity equals
				// the mean.
				this.setZscore(Math.abs(intensity - statistics.mean) / statistics.stdDev);
			} else {
				this.setZscore(Double.NaN);
			}
		}
	}
	
	public double getIntensity() {
		return this.intensity;
	}
	
	public double getZscore() {
		return this.zscore;
	}
	
	/**
	 * The base value is the whole-object intensity; each non-null channel's statistics are
	 * attached under ch1, ch2 and so on, so signal[1] becomes "ch2" and empty slots are skipped.
	 */
	public FloatValue getIntensityValue() {
		FloatValue value = new FloatValue(this.intensity);
		
		for (int i=0; i < this.signal.length; i++) {
			if (this.signal[i] != null) {
				value.set(CHANNEL_ABBREVIATION + (i+1), this.signal[i]);
			}
		}
		
		return value;
	}
	
	/**
	 * Created once with value 1.0 and registered as SHAPE; setAxisProperty and setBoundaryProperty
	 * add their measurements to this object.
	 */
	public Value getShapeValue() {
		if (this.shape == null) {
			this.shape = new Value(1.0);
			this.properties.set("SHAPE", this.shape);
		}
		return this.shape;
	}
	
	/**
	 * Prefers the axis-derived center over the centroid and converts pixels to calibrated units;
	 * with neither set, LOCATION keeps its old value.
	 */
	private void updateLocation() {
		if (this.center != null) {
			this.properties.set("LOCATION", new CoordinateValue(
					this.calibration.getX(this.center.x), 
					this.calibration.getY(this.center.y)));
		} else if (this.centroid != null) {
			this.properties.set("LOCATION", new CoordinateValue(
					this.calibration.getX(this.centroid.x), 
					this.calibration.getY(this.centroid.y)));
		}
	}
	
	/**
	 * Position, slice, frame and channel are kept zero-based and reported one-based.
	 */
	public IntegerValue getPositionValue() {
		ImPositionValue value = new ImPositionValue(this.position+1);
		value.setSlice(this.slice+1);
		value.setFrame(this.frame+1);
		value.setChannel(this.channel+1);
		return value;
	}
	
	public void updateRoi(Roi roi) {
		this.updateRoi(roi, this.mode);
	}
	
	/**
	 * A null Roi is ignored; otherwise the Roi is rebuilt through setMode with the given mode,
	 * which also recomputes axes for axis modes.
	 */
	public void updateRoi(Roi roi, int mode) {
		if (roi != null) {
			this.setMode(mode, roi, this.parameters);
		}
	}
	
	/**
	 * Clears the profile cache first because every profile is derived from the axes or the bounds.
	 */
	public final void updateAxis() {
		this.profile = null;
		this.status = getAxisStatus(this.axis);
		// A WRONG axis leaves poleCount and the axis properties at their previous values.
		if (this.status == WRONG) return;
		// One axis gives two poles, and each further axis adds one.
		this.setPoleCount(2 + this.axis.length-1);
		this.setAxisProperty(this.axis);
	}
	
	public final void setAxis() {
		this.setAxis(Axis.getAxis(this));
	}
	
	public final void setAxis(Axis axis) {
		this.setAxis(new Axis[] {axis});
	}
	
	public final void setAxis(Axis[] axis) {
		this.axis = axis;
		this.updateAxis();
	}
	
	/**
	 * A null array gives UNDEFINED and an empty array gives WRONG. Any WRONG axis makes the result
	 * WRONG; otherwise the last axis's status is returned.
	 */
	private static int getAxisStatus(Axis[] axis) {
		if (axis != null) {
			int status = WRONG;
			for (Axis a : axis) {
				status = a.getStatus();
				if (status == WRONG) return WRONG;
			}
			return status;
		}
		return UNDEFINED;
	}
	
	/**
	 * The first axis supplies center, curvature, angularity, width, length and sinuosity;
	 * curvature and angularity use inverse-distance calibration, sinuosity is unitless and is
	 * stored uncalibrated.
	 */
	public void setAxisProperty(Axis[] axis) {
		if (axis != null) {
			if (axis.length >= 1 && axis[0] != null) {
				this.setCenter(axis[0].getCenter());
				//CURVATURE
				this.setCurvature(this.calibration.getInvDistance(axis[0].getCurvature()));
				this.setAngularity(this.calibration.getInvDistance(axis[0].getAngularity()));
				//WIDTH
				this.setWidth(this.calibration.getDistance(axis[0].getWidth()));
				this.setWidthStat(this.calibration.getStat(axis[0].getWidthStat()));
				//LENGTH
				this.setSinuosity(axis[0].getSinuosity());
				this.setLength(this.calibration.getDistance(axis[0].getLength()));
				this.setShortLength(this.calibration.getDistance(axis[0].getShortLength()));
				this.setAngularityStat(this.calibration.getInvStat(axis[0].getAngularityStat()));
				this.updateLocation();
			}
		}
		
		// A single axis has its properties merged straight into SHAPE; several axes are stored as
		// axis_1, axis_2 and so on, and null axes are skipped.
		Property properties = this.getShapeValue();
		if (axis != null) {
			if (axis.length == 1 && axis[0] != null) {
				properties.add(axis[0].getAxisProperty());
			}else {
				for (int i=0; i< axis.length; i++) {
					if (axis[i] != null) properties.set("axis_" + (i+1), axis[i].getAxisProperty());
				}
			}
		}
	}
	
	public static Property getAxisProperties(Axis[] axis) {
		if (axis != null) {
			if (axis.length > 1) {
				return new Property();
			} else if (axis.length == 1) {
			}
		}
		return null;
	}
	
	public void setPoleCount(int poleCount) {
		this.poleCount = poleCount;
	}
	
	public int getPoleCount() {
		return this.poleCount;
	}
	
	/**
	 * Null Rois are ignored, the map is created on first use, and an existing key is overwritten.
	 */
	public void addAccessoryRoi(String key, Roi accessoryRoi) {
		if (accessoryRoi != null) {
			this.accessoryRoi = (this.accessoryRoi != null)? this.accessoryRoi : new Hashtable<String, Roi>();
			this.accessoryRoi.put(key, accessoryRoi);
		}
	}
	
	/**
	 * Passing a null Roi removes the key; Hashtable rejects a null key with NullPointerException.
	 */
	public void setAccessoryRoi(String key, Roi accessoryRoi) {
		this.accessoryRoi = (this.accessoryRoi != null)? this.accessoryRoi : new Hashtable<String, Roi>();
		
		if (this.accessoryRoi.containsKey(key)) {
			this.accessoryRoi.remove(key);
		}
		if (accessoryRoi != null) {
			this.accessoryRoi.put(key, accessoryRoi);
		}
	}
	
	/**
	 * The order follows Hashtable key iteration, not insertion order.
	 */
	public ArrayList<Roi> getAccessoryRoi() {
		ArrayList<Roi> rois = new ArrayList<Roi>();
		if (this.accessoryRoi != null) {
			for (String keys : this.accessoryRoi.keySet()) {
				Roi accessoryRoi = this.accessoryRoi.get(keys);
				if (accessoryRoi != null) {
					rois.add(accessoryRoi);
				}
			}
		}
		return rois;
	}
	
	public Roi getAccessoryRoi(String key) {
		return (this.accessoryRoi != null)?  this.accessoryRoi.get(key) : null;
	}
	
	public static Roi getOvalRoi(double x, double y, double w, double h) {
		return new DoublePolygon(DoublePolygon.getOvalPolygon(x, y, w, h)).getRoi();
	}
	
	/**
	 * Places sides vertices evenly on a circle of the given radius, starting at angle 0 (x +
	 * radius, y); six sides give a vertex every 60 degrees.
	 */
	public static Roi getHexagonRoi(double x, double y, double radius, int sides) {
		DoublePolygon dpoly = new DoublePolygon(PolygonRoi.POLYGON);
	     for (int i = 0; i < sides; i++) {
	       dpoly.addPoint(x + radius * Math.cos(i * 2 * Math.PI / sides), y + radius * Math.sin(i * 2 * Math.PI / sides));
	     }
	     PolygonRoi poly = (PolygonRoi) dpoly.getRoi();
	     // Removing the spline fit keeps the edges straight between vertices.
	     poly.removeSplineFit();
	     return poly;
	}
	
	/**
	 * Draws both bars as one polyline that returns to the center: size 10 at (50,50) visits
	 * (45,50), (55,50), (50,50), (50,45), (50,55).
	 */
	public static Roi getCrossRoi(double x, double y, double size) {
		DoublePolygon polygon = new DoublePolygon(PolygonRoi.POLYLINE);
		polygon.addPoint(x - size/2, y);
		polygon.addPoint(x + size/2, y);
		polygon.addPoint(x, y);
		polygon.addPoint(x, y - size/2);
		polygon.addPoint(x, y + size/2);
		return polygon.getRoi();
	}
	
	/**
	 * The Feret polygon keeps the source Roi's position and stroke color but gets an empty name.
	 */
	public static Roi getFeretRoi(Roi roi) {
		return new DoublePolygon(roi).getFeretPolygon().getRoi("", roi.getPosition(), roi.getStrokeColor());
	}
	
	public static double getArea(Roi roi) {
		return new DoublePolygon(roi).getArea();
	}
	
	public static FloatPoint getCentroid(Roi roi) {
		return new DoublePolygon(roi).getCentroid();
	}
	
	/**
	 * Without a filter, smoothing is 0, resolution 1.0 and dilation 0. A resolution of 0 or less
	 * returns a clone of the Roi unchanged.
	 */
	public static Roi getSmoothedRoi(Roi roi, ShapeFilter shapeFilter, int zoom) {
		int smooth = (shapeFilter != null)? shapeFilter.boundarySmoothFactor : 0;
		double resolution = (shapeFilter != null)? shapeFilter.boundaryResolution : 1.0;
		double dilation = (shapeFilter != null)? shapeFilter.boundaryDilate : 0.0;
		
		if (resolution > 0.0D) {
			DoublePolygon polygon = new DoublePolygon(roi);
			// A polygon that is already spline-fitted is not smoothed again.
			if (! polygon.isSplineFit()) {
				polygon = Boundary.getSmoothedPolygon(polygon, smooth, resolution, dilation, zoom);
			}
			return polygon.getRoi(roi.getName(), roi.getPosition(), roi.getStrokeColor());
		}
		return (Roi) roi.clone();
	}
	
	/**
	 * Returns the input object itself, not a copy, when resolution is 0 or less or the polygon has
	 * at most 3*smooth points; with smooth 4 it needs at least 13 points.
	 */
	public static DoublePolygon getSmoothedPolygon(DoublePolygon polygon, int smooth, double resolution, double dilation, int zoom) {
		if (resolution <= 0.0 || polygon.npoints <= 3*smooth) return polygon;
		DoublePolygon newPolygon = polygon.duplicate();
		
		// Smoothing radius and simplify tolerance scale with zoom: resolution 1.0 at zoom 2 gives
		// tolerance 0.25, and smooth 3 gives radius 6.
		int radius = (smooth * zoom);
		double tolerance = resolution / (2.0 * zoom);
		newPolygon.smoothSubDivision(0.5D);
		newPolygon.simplify(1, tolerance);
		newPolygon.fitSpline(resolution);
		newPolygon.smooth(radius);
		// Dilation adds a fixed 0.25 pixel per zoom step to the requested amount: zoom 2 with
		// dilation 0.5 dilates by 1.0.
		newPolygon.dilate((0.25*zoom) + dilation);
		
		return newPolygon;
	}
	
	/**
	 * The circle comes from DoublePolygon with the filter's dilation; shapeFilter must not be
	 * null.
	 */
	public static Roi getCircleRoi(Roi roi, ShapeFilter shapeFilter, int zoom) {
		return DoublePolygon.getCircleRoi(roi, shapeFilter.boundaryDilate);
	}
	
	public void setToOverlay(Overlay overlay) {
		this.setToOverlay(overlay, true);
	}
	
	public void setToOverlay(Overlay overlay, boolean visibility) {
		this.setToOverlay(overlay, visibility, false);
	}
	
	/**
	 * Builds a fresh overlay for this boundary and copies its ROIs into the caller's overlay.
	 */
	public void setToOverlay(Overlay overlay, boolean visibility, boolean inverted) {
		ListOfRoi.copyOverlay(overlay, this.getOverlayBoundary(visibility, inverted));
	}
	
	public Overlay getOverlay() {
		return this.getOverlayBoundary(true, false);
	}
	
	/**
	 * Layers are added in order: outline, accessory ROIs, concentric profiles, then the axes.
	 */
	public Overlay getOverlayBoundary(boolean visibility, boolean inverted) {
		Overlay overlay = new Overlay();
		Display displayResult = this.getDisplayFilter();
		
		if (! displayResult.side2.active || ! displayResult.side2.active) {
			// The outline carries the boundary name and is drawn spline-fitted for MODE_SMOOTHED
			// and higher modes.
			Roi mainRoi = this.getRoi();
			this.addToOverlay(this.getName(), mainRoi, overlay, displayResult.boundary.active, 
					visibility, inverted, 0, displayResult.rejected.color, this.getMode() >= MODE_SMOOTHED);
		}
		
		//Draw accessory Roi
		for (Roi accessoryRoi : this.getAccessoryRoi()) {
			this.addToOverlay(accessoryRoi, overlay, displayResult.accessory.active, 
					visibility, inverted, 0, displayResult.rejected.color);
		}
		
		// Reading the concentric profiles may build and cache them; each profile ROI's stroke
		// color is changed before it is cloned into the overlay.
		if (displayResult.concentricAxis.active) {
			for (Roi profileRoi : this.getProfileRois(CONCENTRIC_PROFILE)) {
				profileRoi.setStrokeColor(displayResult.concentricAxis.color);
				this.addToOverlay(profileRoi, overlay, true, 
						visibility, inverted, 0, displayResult.rejected.color);
			}
		}
		
		// Axes are drawn only from MODE_MEDIAN_AXIS up, which includes MODE_INTERPOLATED and
		// MODE_FILAMENT.
		if (this.mode >= MODE_MEDIAN_AXIS && this.axis != null) {
			for (Axis ax : this.axis) {
				if (ax != null) {
					ax.setToOverlay(overlay, displayResult, visibility);
				}
			}
		}
		
		return overlay;
	}
	
	public static void addToOverlay(Roi roi, Overlay overlay, boolean active, 
			boolean visibility, boolean inverted, double lineWidth, Color lineColor) {
		Boundary.addToOverlay("", roi, overlay, active,
				visibility, inverted, lineWidth, lineColor, false);
	}
		
	/**
	 * A Roi is added when it is non-null and either active or drawn with visibility off; with
	 * visibility off, every such Roi is drawn in lineColor.
	 */
	public static void addToOverlay(String name, Roi roi, Overlay overlay, boolean active, 
			boolean visibility, boolean inverted, double lineWidth, Color lineColor, boolean spline) {
		if (roi != null && (active  || !visibility)) {
			// The clone keeps width, name, spline and color changes off the stored Roi.
			Roi newRoi = (Roi) roi.clone();
			newRoi.setStrokeWidth(lineWidth);
			newRoi.setName(name);
			if (newRoi instanceof PolygonRoi && spline) {
				((PolygonRoi) newRoi).fitSpline();
			}
			
			if (!visibility) {
				newRoi.setStrokeColor(lineColor);
			} else if (inverted) {
				Color strokeColor = newRoi.getStrokeColor();
				newRoi.setStrokeColor(new Color(255 - strokeColor.getRed(), 255 - strokeColor.getGreen(), 255 - strokeColor.getBlue()));
			}
			overlay.add(newRoi);
		}
	}
	
	/**
	 * Orients only when both boundaries have exactly one non-null axis, and refreshes axis-derived
	 * state only if the axis reports a change.
	 */
	public boolean setOrientation(Boundary b) {
		if (this.axis != null && b.axis != null) {
			if (this.axis.length == 1 && this.axis[0] != null && 
				b.axis.length == 1 && b.axis[0] != null) {
				if (this.axis[0].setOrientation(b.axis[0])) {
					this.updateAxis();
					return true;
				}
			} else if (this.axis.length <= 1 && b.axis.length > 1) {
			}
		}
		return false;
	}
	
	/**
	 * With several axes each non-null axis is oriented; updateAxis runs whenever the axis array
	 * exists, even if nothing changed.
	 */
	public void setOrientation(String especeRef, String especeSignal) {
		if (this.axis != null) {
			if (this.axis.length > 1) {
				for (Axis ma : this.axis) {
					if (ma != null) {
						ma.setOrientation(especeRef, especeSignal);
					}
				}
			} else if (this.axis.length == 1 && this.axis[0] != null) {
				this.axis[0].setOrientation(especeRef, especeSignal);
			}
			this.updateAxis();
		}
	}
	
	/**
	 * Acts on the first axis only.
	 */
	public void flipPoles() {
		if (this.axis != null && this.axis.length > 0) {
			this.axis[0].flipPoles();
			this.properties.add(Boundary.getAxisProperties(this.axis));
		}
	}
	
	public void flipSides() {
		if (this.axis != null && this.axis.length > 0) {
			this.axis[0].flipSides();
		}
	}
	
	/**
	 * First polygon of the requested profile kind, or null when there is none.
	 */
	public DoublePolygon getProfile(int profilIndex) {
		DoublePolygon[] profilPolygons = this.getProfiles(profilIndex);
		return (profilPolygons != null && profilPolygons.length > 0)? profilPolygons[0] : null;
	}
	
	/**
	 * Creates the cache on first use with one slot per profile kind; a slot is rebuilt when it is
	 * null or empty, so kinds that produce nothing are recomputed on every call.
	 */
	public DoublePolygon[] getProfiles(int profileIndex) {
		profile = (profile != null)? profile : new DoublePolygon[PROFILE_INDEX.length][];
		
		if (profileIndex >= 0 && profileIndex < profile.length &&
			(profile[profileIndex] == null || profile[profileIndex].length == 0 || (profile[profileIndex].length > 0 && profile[profileIndex] == null))) {
			Axis mainAxis = this.getAxis(0);
			
			switch(profileIndex) {
			case VERTICAL_PROFILE: {
				// Centered on the boundary; taller than 20 pixels, the line spans twice the
				// farther edge distance: top y 10, height 40 and center y 25 give max(15, 35)
				// times 2 = 70, from -10 to 60. Otherwise it is 20 long.
				Rectangle rect = this.getBounds();
				double size = rect.height > 20? 
					2 * Math.max(getY()-rect.y, (rect.y+rect.height)-getY()) : 20;
				
				DoublePolygon profilPolygon = new DoublePolygon(PolygonRoi.POLYLINE);
				profilPolygon.addPoint(getX(), getY() - size / 2);
				profilPolygon.addPoint(getX(), getY() + size / 2);
				this.setProfile(profileIndex, profilPolygon);
				break;
			}
			case HORIZONTAL_PROFILE: {
				Rectangle rect = this.getBounds();
				double size = rect.width > 20? 
					2 * Math.max(getX()-rect.x, (rect.x+rect.width)-getX()) : 20;
					
				DoublePolygon profilPolygon = new DoublePolygon(PolygonRoi.POLYLINE);
				profilPolygon.addPoint(getX() - size / 2, getY());
				profilPolygon.addPoint(getX() + size / 2, getY());
				this.setProfile(profileIndex, profilPolygon);
				break;
			}
			case LONGITUDINAL_PROFILE: {
				// Uses the first axis polygon when available, otherwise the Feret diameter of the
				// outline.
				if (mainAxis != null && mainAxis.get(0) != null) {
					this.setProfile(profileIndex, mainAxis.get(0));
				} else {
					this.setProfile(profileIndex, this.getPolygon().getFeretPolygon());
				}
				break;
			}
			case BOUNDARY_PROFILE: {
				DoublePolygon profilPolygons[] = null;
				// Opens the closed contour at the tip of the first pole so the profile starts
				// there; without a pole it is split at point index 0.
				if (this.axis != null && this.axis.length > 0 && this.axis[0] != null && this.axis[0].getPole(0) != null) {
					Pole pole0 = this.axis[0].getPole(0);
					profilPolygons = this.getPolygon().split(pole0.tip.x, pole0.tip.y);
				} else {
					profilPolygons = this.getPolygon().split(0);
				}
				
				if (profilPolygons != null && profilPolygons.length > 0) {
					this.setProfile(profileIndex, profilPolygons[0]);
				}
				break;
			}
			case MAINAXIS_PROFILE: {
				// Without a main axis this reuses the longitudinal profile, which is built and
				// cached if needed.
				if (mainAxis != null) {
					this.setProfile(profileIndex, mainAxis.get(14));
				} else {
					this.setProfile(profileIndex, this.getProfile(LONGITUDINAL_PROFILE));
				}
				break;
			}
			case TRANSVERSAL_PROFILE: {
				// With no axes nothing is stored, so the slot stays null and the method returns
				// null.
				if (this.axis != null && this.axis.length > 0) {
					if (mainAxis != null) {
						this.setProfile(profileIndex, mainAxis.get(6));
					}
				}
				break;
			}
			case CONCENTRIC_PROFILE: {
				if (this.axis != null && this.axis.length > 0) {
					if (mainAxis != null) {
						this.setProfile(profileIndex, mainAxis.getConcentricAxis(1.0D, 0.0D));
					}
				}
				break;
			}
			case SEPTA_PROFILE: {
				// getFeature returns no particles in this class, so this slot becomes an empty
				// array.
				Particle[] septas = this.getFeature(0);
				
				ArrayList<DoublePolygon> polygons = new ArrayList<DoublePolygon>();
				for (Boundary b : septas) {
					if (b != null) {
						polygons.add(new DoublePolygon(b.getRoi(), PolygonRoi.POLYLINE));
					}
				}
				this.setProfile(profileIndex, polygons.toArray(new DoublePolygon[0]));
				break;
			}
			}
		}
		// An out-of-range index returns null without touching the cache.
		return (profileIndex >= 0 && profileIndex < profile.length)? profile[profileIndex] : null;
	}
	
	/**
	 * With offset 0 or less the cached polygons are returned as they are; null entries are
	 * dropped.
	 */
	private DoublePolygon[] getProfilesOffset(int profileIndex, int offset) {
		ArrayList<DoublePolygon> polygons = new ArrayList<DoublePolygon>();
		DoublePolygon[] profiles = this.getProfiles(profileIndex);
		for (DoublePolygon polygon : (profiles != null)? profiles : new DoublePolygon[0]) {
			if (polygon != null) {
				// A positive offset works on a duplicate so the cache keeps the plain profile:
				// boundary profiles are dilated, concentric ones are kept unchanged and all others
				// are resized as freehand shapes.
				if (offset > 0) {
					polygon = polygon.duplicate();
					switch (profileIndex) {
					case BOUNDARY_PROFILE:
						polygon.dilate(offset);
						break;
					case CONCENTRIC_PROFILE:
						break;
					default:
						polygon.resize(PolygonRoi.FREEROI, offset);
						break;
					}
					
				}
				polygons.add(polygon);
			}
		}
		return polygons.toArray(new DoublePolygon[0]);
	}
	
	/**
	 * Feature particles for an index; this class has none.
	 */
	public Particle[] getFeature(int featureIndex) {
		return new Particle[0];
	}
	
	/**
	 * Wraps a single polygon in a one-element slot; indexes outside the cache are ignored.
	 */
	public void setProfile(int profileIndex, DoublePolygon profile) {
		this.profile = (this.profile != null)? this.profile : new DoublePolygon[PROFILE_INDEX.length][];
		
		if (profileIndex >= 0 && profileIndex < this.profile.length) {
			this.profile[profileIndex] = new DoublePolygon[1];
			this.profile[profileIndex][0] = profile;
		}
	}
	
	/**
	 * Copies the array so later changes to the caller's array do not reach the cache; a null array
	 * throws.
	 */
	public void setProfile(int profileIndex, DoublePolygon[] profils) {
		this.profile = (this.profile != null)? this.profile : new DoublePolygon[PROFILE_INDEX.length][];
		
		if (profileIndex >= 0 && profileIndex < this.profile.length) {
			this.profile[profileIndex] = Arrays.copyOf(profils, profils.length);
		}
	}
	
	public Roi getProfileRoi(int profilIndex) {
		DoublePolygon polygon = this.getProfile(profilIndex);
		return polygon != null? polygon.getRoi() : null;
	}
	
	/**
	 * Returns an empty array when the profile kind has no slot or the slot is null.
	 */
	public Roi[] getProfileRois(int profilIndex) {
		DoublePolygon[] polygons = this.getProfiles(profilIndex);
		if (polygons != null) {
			Roi[] rois = new Roi[polygons.length];
			for (int i=0; i < rois.length; i++) {
				rois[i] = polygons[i].getRoi();
			}
			return rois;
		}
		return new Roi[0];
	}
	
	/**
	 * Signal-based and width-based septum detection run independently, so one axis can contribute
	 * from both; shapeFilter must not be null.
	 */
	public ArrayList<Particle> getSepta(ImageProcessor imageProcessor, ShapeFilter shapeFilter, Parameter parameter) {
		ArrayList<Particle> septumAll = new ArrayList<Particle>();
		
		if (this.axis != null) {
			for (Axis ax : this.axis) {
				if (ax != null) {
					if (shapeFilter.septumSignalActive) {
						septumAll.addAll(Arrays.asList(ax.getSepta(imageProcessor, shapeFilter, parameter)));
					}
					if (shapeFilter.septumWidthActive) {
						septumAll.addAll(Arrays.asList(ax.getSepta(shapeFilter.septumWidth.min, shapeFilter.septumWidth.max, true, parameter)));
					}
				}
			}
		}
		return septumAll;
	}
	
	/**
	 * Septa are searched within the budding width range with the third argument false, then each
	 * one is wrapped as a Bud.
	 */
	public ArrayList<Particle> getBuds(ShapeFilter shapeFilter, Parameter parameter) {
		ArrayList<Particle> septumAll = new ArrayList<Particle>();
		
		if (this.axis != null) {
			for (Axis ax : this.axis) {
				if (ax != null) {
					septumAll.addAll(Arrays.asList(ax.getSepta(shapeFilter.budding.min, shapeFilter.budding.max, false, parameter)));
				}
			}
		}
		
		ArrayList<Particle> bud = new ArrayList<Particle>();
		for (Particle b : septumAll) {
			if (b != null) {
				// The cast requires each particle returned by getSepta to be a Septum.
				bud.add(new Bud((Septum) b));
			}
		}
		return bud;
	}
	
	/**
	 * One row per width sample of each non-null axis, with widths converted to calibrated
	 * distance.
	 */
	public Result getResultWidthProfile(String especeRef) {
		Result result = new Result("Width", MJ.getIcon("width"));
		
		int counter = 1;
		if (this.axis != null) {
			for (Axis a : this.axis) {
				if (a != null) {
					double[] widthS = a.getProfilWidth();
					// Axis numbers start at 1 and count only non-null axes.
					int axisIndex = counter++;
					
					for (int i=0; i < widthS.length; ++i) {
						Data data = new Data();
						data.set("NAME", this.getNameLabel());
						data.set("AXIS", axisIndex);
						data.set("POSITION", this.position);
						
						// Relative position along the axis: 11 samples at i = 3 give 0.3, binned
						// to 0.3; a single sample gives 0/0, that is NaN.
						double index = (i/(double)(widthS.length-1));
						Value value = new Value(index);
						value.set("abs", i+1);
						value.set("rel", index);
						value.set("bin", Math.round(index * 10) / 10.0);
						
						data.set("INDEX", value);
						data.set("WIDTH", this.calibration.getDistance(widthS[i]));
						result.add(data);
					}
				}
			}
		}
		return result;
	}

	public RelativePosition getRelativePosition(Boundary boundary) {
		return this.getRelativePosition(boundary, 0);
	}

	public RelativePosition getRelativePosition(Boundary boundary, int tolerance) {
		return this.getRelativePosition(boundary.getX(), boundary.getY(), tolerance);
	}
	
	public RelativePosition getRelativePosition(double x, double y) {
		return this.getRelativePosition(x, y, 0);
	}
	
	/**
	 * With several axes the nearest axis wins and its array index is stored; if every axis is
	 * null, the result is null.
	 */
	public RelativePosition getRelativePosition(double x, double y, int margin) {
		if (this.axis != null && this.axis.length > 0) {
			if (this.axis.length > 1) {
				RelativePosition nearest = null;
				double distance = Double.MAX_VALUE;
				for (int i=0; i < this.axis.length; ++i) if (this.axis[i] != null) {
					RelativePosition relativePosition = this.axis[i].getRelativePosition(x, y, margin);
					if (relativePosition.dist < distance) {
						distance = relativePosition.dist;
						nearest = relativePosition;
						nearest.setAxisIndex(i);
					}
				}
				return nearest;
			} 
			return this.axis[0].getRelativePosition(x, y, margin);
		}
		// Without axes the position is taken relative to the boundary's own center.
		return new RelativePosition(this.getX(), this.getY(), x, y);
	}
	
	/**
	 * Collects the tips of every non-null axis into one polygon, in axis order.
	 */
	public DoublePolygon getAllExtremities() {
		DoublePolygon polygon = new DoublePolygon();
		
		if (this.axis != null) {
			for (Axis ax : this.axis) {
				if (ax != null) {
					DoublePolygon tips = ax.getExtremities();
					for (int i=0; i < tips.npoints; ++i) {
						polygon.addPoint(tips.xpoints[i], tips.ypoints[i]);
					}
				}
			}
		}
		
		return polygon;
	}
	
	/**
	 * Indexes the flattened list: poles of axis 0 first, then those of axis 1, and so on.
	 */
	public Pole getPole(int index) {
		Pole[] allPole = this.getAllPoles();
		return (index >= 0 && index < allPole.length)? allPole[index] : null;
	}
	
	public Pole[] getAllPoles() {
		ArrayList<Pole> allPole = new ArrayList<Pole>();
		
		if (this.axis != null) {
			for (Axis ax : this.axis) {
				if (ax != null) {
					for (Pole p : ax.getPoles()) {
						if (p != null) {
							allPole.add(p);
						}
					}
				}
			}
		}
		
		return allPole.toArray(new Pole[0]);
	}
	
	/**
	 * Each axis proposes its pole for the point; the proposal whose center is closest wins, and a
	 * tie keeps the earlier axis.
	 */
	public Pole getPole(double x, double y) {
		if (this.axis != null) {
			Pole bestPole = null;
			double minDist = Double.MAX_VALUE;
			
			for (Axis ax : this.axis) {
				if (ax != null) {
					Pole p = ax.getPole(x, y);
					if (p != null) {
						double dist = p.getCenterDistWith(x, y);
						if (dist < minDist) {
							minDist = dist;
							bestPole = p;
						}
					}
				}
			}
			return bestPole;
		}
		return null;
	}
	
	public int getAxisCount() {
		return (this.axis != null)? this.axis.length : 0;
	}
	
	public Axis[] getAxis() {
		return this.axis;
	}
	
	public Axis getAxis(int index) {
		if (this.axis != null) {
			return (index >= 0 && index < this.axis.length)? this.axis[index] : null;
		}
		return null;
	}
	
	/**
	 * Distance is measured to axis tips only; with strict comparison, the first axis wins a tie.
	 */
	public Axis getNearestAxis(double x, double y) {
		Axis minAxis = null;
		double minDist = Double.MAX_VALUE;
		
		if (this.axis != null) {
			for (Axis a : this.axis) {
				if (a != null) {
					DoublePolygon extremities = a.getExtremities();
					for (int i=0; i < extremities.npoints; i++) {
						double dist = Geometry.getDist(x, y, extremities.xpoints[i], extremities.ypoints[i]);
						if (dist < minDist) {
							minDist = dist;
							minAxis = a;
						}
					}
				}
			}
		}
		
		return minAxis;
	}
	
	/**
	 * Returns a copy of the nearest axis's first polygon, reversed when needed so it starts at the
	 * end closer to (x, y); with no axis it returns an empty polygon.
	 */
	public DoublePolygon getNearestAxisPolygon(double x, double y) {
		Axis a = this.getNearestAxis(x, y);
		if (a != null && a.get(0) != null) {
			DoublePolygon polygon = a.get(0).duplicate();
			
			if (polygon.npoints > 1 &&
					Geometry.getDist(x, y, polygon.xpoints[0], polygon.ypoints[0]) > 
					Geometry.getDist(x, y, polygon.xpoints[polygon.npoints-1], polygon.ypoints[polygon.npoints-1])) {
				polygon.reverse();
			}
			return polygon;
		}
		return new DoublePolygon();
	}
	
	public Statistics getSignal(int channel) {
		return (channel >= 0 && channel < this.signal.length)? this.signal[channel] : null;
	}
	
	/**
	 * The sampling scale comes from the shape filter. A single non-null axis measures along that
	 * axis; several axes, a null first axis or no axes measure the whole Roi.
	 */
	public Statistics getSignal(int channel, ImageProcessor imageProcessor, double backgroundIntensity, Statistics stat) {
		int scale = this.getShapeFilter().signalScale;

		if (this.axis != null && this.axis.length > 0) {
			if (this.axis.length == 1 && this.axis[0] != null) {
				return this.axis[0].getSignal(channel, imageProcessor, backgroundIntensity, scale, stat);
			} else {
				return Boundary.getSignal(imageProcessor, this.getRoi(), backgroundIntensity, scale, stat);
			}
		}
		return Boundary.getSignal(imageProcessor, this.getRoi(), backgroundIntensity, scale, stat);
	}
	
	/**
	 * A null processor yields an empty Statistics; otherwise the Roi is measured and
	 * background-corrected against the image statistics.
	 */
	public static Statistics getSignal(ImageProcessor imageProcessor, Roi polygonRoi, double backgroundIntensity, int scale, Statistics stat) {
		if (imageProcessor != null) {
			Statistics signalStat = ImStatistics.getStatistics(imageProcessor, polygonRoi, scale);
			signalStat.setBackground(stat, backgroundIntensity);
			return signalStat;
		}
		return new Statistics();
	}

	/**
	 * Each non-null axis is corrected against the image before updateAxis clears profiles and
	 * refreshes properties.
	 */
	public void setCorrectedAxis(ImageProcessor ip) {
		if (this.axis != null) {
			for (Axis ax : this.axis) {
				if (ax != null) ax.setCorrectedAxis(ip);
			}
		}
		this.updateAxis();
	}
	
	/**
	 * Marks the points at 25% and 75% along the main axis; without one, the polygon holds only the
	 * center.
	 */
	public DoublePolygon getMidQuarterPosition() {
		DoublePolygon polys = new DoublePolygon(PolygonRoi.POLYLINE);
		Axis mainMA = getAxis(0);
		if (mainMA != null && mainMA.get(0) != null) {
			polys.addPoint(mainMA.get(0).getExtrapolatedPoint(0.25));
			polys.addPoint(mainMA.get(0).getExtrapolatedPoint(0.75));
		} else {
			polys.addPoint(getCenter());
		}
		return polys;
	}
	
	public double[] getMinimalDistWith(double x, double y) {
		return Boundary.getMinimalDistWith(this.getPolygon(), x, y);
	}
	
	/**
	 * Returns {distance, x, y} of the nearest vertex; with <=, the last of several equally close
	 * vertices wins, and an empty polygon leaves all three values at 0.
	 */
	public static double[] getMinimalDistWith(DoublePolygon polygon, double x, double y) {
		double dist = Double.MAX_VALUE;
		double[] point = new double[3];
		
		for (int i=0; i < polygon.npoints; i++) {
			double tempDist = Geometry.getDist(polygon.xpoints[i], polygon.ypoints[i], x, y);
			if (tempDist <= dist) {
				dist = tempDist;
				point[0] = dist;
				point[1] = polygon.xpoints[i];
				point[2] = polygon.ypoints[i];
			}
		}
		return point;
	}

	//PARAMETER
	public final void setId() {
		// Each call replaces the id with a new random UUID.
		this.setId(UUID.randomUUID().toString());
	}
	
	public final void setId(String id) {
		this.id = id;
	}
	
	public String getId() {
		return this.id;
	}
	
	public final void setName(String name) {
		this.name = name;
		this.properties.set("NAME", this.getNameLabel());
	}
	
	/**
	 * Prefix plus number: "b" + 3 gives "b3" for this class.
	 */
	public final void setName(int nb) {
		this.setName(this.getParticlePrefix() + nb);
	}
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * The label carries both the name and the id.
	 */
	public StringValue getNameLabel() {
		NameValue name = new NameValue(this.name);
		name.setId(this.id);
		return name;
	}
	
	public final void setParameters(Parameter parameter) {
		this.parameters = (parameter != null)? parameter : new Parameter();
	}

	//IMAGE AND SIGNAL
	public void setImage(ImPlus image) {
		this.setImage(image, null);
	}
	
	/**
	 * The image is recorded in properties, and IMAGE holds that image's value at this boundary's
	 * channel, slice and frame, or is removed when the image is null.
	 */
	public void setImage(ImPlus image, ImStatistics imageStat) {
		this.properties.setImage(image); 
		this.image = (image != null)? image.getValue(channel, slice, frame) : null;
		if (this.image != null) {
			this.setProperty("IMAGE", this.image);
		} else {
			this.removeProperty("IMAGE");
		}
	}
	
	public ImPlus getImage() {
		return this.properties.getImage();
	}

	/**
	 * Skips images already recorded; signals are measured before setImage stores the image, so a
	 * repeat call with the same image does nothing.
	 */
	public void setSignal(ImPlus ip, ImStatistics ims, double backgroundIntensity) {
		if (ip != null && (this.getImage() == null || !ip.equals(this.getImage()))) {
			this.setSignal(ip.getChannelProcessors(this.slice, this.frame), ims, backgroundIntensity);
			this.setImage(ip, ims);
		}
	}
	
	/**
	 * Replaces the whole signal array with one slot per processor; null processors leave null
	 * slots, and per-channel image statistics are used when provided.
	 */
	public void setSignal(ImageProcessor[] ips, ImStatistics ims, double backgroundIntensity) {
		this.signal = new Statistics[ips.length];
		
		for (int i=0; i< ips.length; ++i) {
			if (ips[i] != null) {
				this.signal[i] = getSignal(i, ips[i], backgroundIntensity, 
						(ims != null)? ims.getImageStatistics(i) : null);
			}
		}
		
		this.updateSignalProperties(ips);
	}
	
	public void setSignal(int channel, ImageProcessor imageProcessor, Statistics imageStat, double backgroundIntensity) {
		this.setSignal(channel, getSignal(channel, imageProcessor, backgroundIntensity, imageStat));
	}
	
	/**
	 * Grows the array when needed: length 5 and channel 7 give length 8; a negative channel
	 * throws.
	 */
	public void setSignal(int channel, Statistics stat) {
		this.signal = (channel >= this.signal.length)? Arrays.copyOf(this.signal, channel + 1) : this.signal;
		this.signal[channel] = stat;
	}
	
	/**
	 * Runs only when the shape filter asks for correlation and there are at least two channels.
	 */
	public void updateSignalProperties(ImageProcessor[] ips) {
		if (this.getShapeFilter().signalCorrelation) {
			int size = ips.length;
			Roi roi = this.getRoi();
			
			if (size > 1) {
				this.signal = (size >= this.signal.length)? Arrays.copyOf(this.signal, size) : this.signal;
				for (int c=0; c < size; c++) {
					if (this.signal[c] != null) {
						this.signal[c].correlation = new float[size];
					}
				}
				
				// Fills a symmetric Pearson matrix from pixels inside the Roi with 1 on the
				// diagonal; three channels compute the pairs (0,1), (0,2) and (1,2) once each.
				for (int i=0; i < size; i++) {
					if (this.signal[i] != null) this.signal[i].correlation[i] = 1;
					for (int j=i+1; j < size; j++) {
						double pearsonR = Geometry.getPearsonCoefficient(ImPlus.getPixelList(ips[i], ips[j], roi, 0, 0));
						if (this.signal[i] != null) this.signal[i].correlation[j] = ((float)pearsonR);
						if (this.signal[j] != null) this.signal[j].correlation[i] = ((float)pearsonR);
					}
				}
			}
		}
	}

	//PROFILE
	public ImageProcessor getImageProfile(int channel) {
		return this.getImageProfile(channel, 0, 0, 0);
	}
	
	public ImageProcessor getImageProfile(int channel, int profiling, int width) {
		return this.getImageProfile(channel, profiling, width, 0);
	}
	
	/**
	 * Reads the processor for the channel at this boundary's position from the image kept in
	 * properties; without an image it returns null.
	 */
	public ImageProcessor getImageProfile(int channel, int profiling, int width, int offset) {
		if (this.properties.getImage() != null) {
			return getImageProfile(this.properties.getImage().getProcessorP(channel, this.position), profiling, width, offset);
		}
		return null;
	}

	public ImageProcessor getImageProfile(ImageProcessor imageProcessor) {
		return getImageProfile(imageProcessor, LONGITUDINAL_PROFILE, 0, 0);
	}
	
	public ImageProcessor getImageProfile(ImageProcessor imageProcessor, int profiling, int width) {
		return getImageProfile(imageProcessor, profiling, width, 0);
	}
	
	/**
	 * A width of 0 becomes 20 pixels, and the offset is forced to 0 for contour profiles.
	 */
	public ImageProcessor getImageProfile(ImageProcessor imageProcessor, int profiling, int width, int offset) {
		if (imageProcessor != null) {
			int segment = 20;
			width = (width == 0)? segment : width;
			offset = (profiling != BOUNDARY_PROFILE)? offset : 0;
			
			DoublePolygon polygon = this.getProfile(profiling);
			return (polygon != null)? ImProcessor.getImageProfile(imageProcessor, polygon.getRoi(), width, offset) : null;
		}
		return null;
	}
	
	/**
	 * Builds straightened images for every profile polygon and active channel, plus an optional
	 * curvature track, from the image kept in properties.
	 */
	public ProcessorValue getImageProfile(ProfileParameters profileRequired) {
		ImPlus ip = this.getImage();
		if (ip != null) {
			int nbChannel = ip.nbChannel;
			// Each profile takes nbShape slots, laid out as i * nbShape + c: with 2 channels plus
			// curvature, profile 1 uses slot 3 for channel 0 and slot 5 for curvature.
			int nbShape = (profileRequired.shape > 0)? ip.nbChannel + 1 : ip.nbChannel;
			
			ImageProcessor[] imageProcessors = new ImageProcessor[nbChannel];
			for (int c=0; c < nbChannel; c++) {
				if (ip.isChannelActive(c))
					imageProcessors[c] = ip.getProcessor(c, this.slice, this.frame);
			}
			
			LUT[] luts = ip.getLuts();

			int profiling = profileRequired.index;
			// A width of 0 means the boundary's raw width rounded up plus one: 4.2 pixels gives 6.
			int width = (profileRequired.width == 0)? ((int) Math.ceil(this.calibration.getRawDistance(this.getWidth()))) + 1 : profileRequired.width;
			
			DoublePolygon[] polygons = this.getProfilesOffset(profiling, profileRequired.offset);
			int nbProfile = polygons.length;
			// Inactive channels leave null slots in this array.
			ImProcessor[] imageProfiles = new ImProcessor[nbShape * nbProfile];
			
			int maxWidth = 0;
			for (int i=0; i < nbProfile; i++) {
				if (polygons[i] != null) {
					Roi roi = polygons[i].getRoi();
					
					for (int c=0; c < nbChannel; c++) {
						if (imageProcessors[c] != null) {
							ImageProcessor profileImage = ImProcessor.getImageProfile(imageProcessors[c], roi, width);
							if (luts != null && c < luts.length) {
								profileImage.setLut(luts[c]);
							}
							// maxWidth grows across profiles, so a curvature track is sized to the
							// widest image built so far.
							maxWidth = Math.max(maxWidth, profileImage.getWidth());
							imageProfiles[i * nbShape + c] = new ImProcessor(profileImage);
						}
					}
					
					// shape 1: curvature profile
					switch (profileRequired.shape) {
					case 1:
						// Curvature is treated as closed for contour and concentric profiles and
						// as open for the others.
						ImageProcessor curvatureShape = ImProcessor.getImageProfil(polygons[i].getSignedCurvature(profileRequired.shapeSize, profileRequired.index == BOUNDARY_PROFILE || profileRequired.index == CONCENTRIC_PROFILE), maxWidth, width);
						imageProfiles[i * nbShape + nbChannel] = new ImProcessor(curvatureShape);
						break;
					}
				}
			}
			return new ProcessorValue(0, imageProfiles, nbProfile);
		}
		return null;
	}
	
	/**
	 * One row per sample point of each profile polygon, holding coordinates, optional curvature
	 * and intensity per active channel.
	 */
	public Result getResultProfile(ProfileParameters profileRequired) {
		Result result = new Result("Profile", MJ.getIcon("profile_mini"));
		ImPlus ip = this.properties.getImage();
		if (ip != null && ip.nbChannel > 0) {
		
			int profiling = profileRequired.index;
			int width = profileRequired.width;
			
			DoublePolygon[] polygons = this.getProfilesOffset(profiling, profileRequired.offset);
			
			for (int l=0; l < polygons.length; l++) {
				int nbValue = 0;
				int coordChannel = 0;
				// Per channel: samples, x and y; inactive channels keep empty arrays.
				double[][][] profileArray = new double[ip.nbChannel][4][0];
				DoublePolygon poly = null;
				
				for (int c=0; c < ip.nbChannel; c++) {
					if (ip.isChannelActive(c)) {
						ImageProcessor imageProcessor = ip.getProcessorP(c, this.position);
						
						if (imageProcessor != null) {
							Profile p = new Profile(imageProcessor, polygons[l], width, profileRequired.mode, 0);
							profileArray[c][0] = p.getProfile();
							profileArray[c][1] = p.getX();
							profileArray[c][2] = p.getY();
							
							poly = p.getPolygon();
							// Coordinates come from the first channel with the most samples; poly
							// is taken from the last active channel processed.
							coordChannel = (profileArray[c][0].length > nbValue)? c : coordChannel;
							nbValue = Math.max(profileArray[c][0].length, nbValue);
						}
					}
				}
				
				double[] shapeProfil = null;
				// shape 1: curvature profile
				switch (profileRequired.shape) {
				case 1:
					// Curvature is computed along the sampled polygon, treated as closed for
					// contour and concentric profiles.
					shapeProfil = (poly != null && poly.npoints > 0)? poly.getSignedCurvature(profileRequired.shapeSize, profileRequired.index == BOUNDARY_PROFILE || profileRequired.index == CONCENTRIC_PROFILE) : null;
					break;
				}
				
				for (int i=0; i< nbValue; ++i) {
					Data data = new Data();
					data.set("NAME", this.getNameLabel());
					data.set("POSITION", this.position + 1);
					
					// Relative position along the profile: 21 samples at i = 5 give 0.25, binned
					// to 0.3; a single sample gives NaN.
					double index = (i/(double)(nbValue-1));
					
					Value indexValue = new Value(i+1);
					indexValue.set("abs", i+1);
					indexValue.set("rel", index);
					indexValue.set("bin", Math.round(index * 10) / 10.0);
					data.set("INDEX", indexValue);
					data.set("PROFILE", l+1);
					
					if (shapeProfil != null) data.set("SHAPE", shapeProfil[i]);
					
					// Coordinates are taken from the first channel with the most values.
					data.set("COORD", new CoordinateValue(this.calibration.getDistance(profileArray[coordChannel][1][i]), this.calibration.getDistance(profileArray[coordChannel][2][i])));
					// Channels shorter than the longest one simply lack intensity columns in the
					// later rows.
					for (int c=0; c<profileArray.length; ++c) {
						if (profileArray[c][0] != null && profileArray[c][0].length > 0 && i < profileArray[c][0].length) {
							data.set("INTENSITY_" + (c+1), profileArray[c][0][i]);
						}
					}
					
					result.add(data);
				}
			}
		}
		return result;
	}
	
	/**
	 * One row per pixel index inside the Roi, with one intensity column per active channel, at
	 * this boundary's slice and frame.
	 */
	public Result getRawPixelData() {
		Result result = new Result("Pixel", MJ.getIcon("pixel"));
		ImPlus ip = this.properties.getImage();
		if (ip != null) {
			double[][] pixels = new double[ip.nbChannel][0];
			int nbValue = 0;
			
				for (int c=0; c < ip.nbChannel; c++) {
					if (ip.isChannelActive(c)) {
						pixels[c] = ip.getPixelList(this.getRoi(), c, this.slice, this.frame);
						nbValue = Math.max(pixels[c].length, nbValue);
					}
				}
		
				// Row count follows the channel with the most pixels, and POSITION is the
				// zero-based value as stored.
				for (int i=0; i< nbValue; ++i) {
					Data data = new Data();
					data.set("NAME", this.getNameLabel());
					data.set("POSITION", this.position);
					data.set("INDEX", (i+1));
					for (int c=0; c<ip.nbChannel; ++c) if (ip.isChannelActive(c)) {
						if (pixels[c].length > 0 && i < pixels[c].length) {
							data.set("INTENSITY_" + (c+1), pixels[c][i]);
						}
					}
					result.add(data);
				}
		}
		return result;
	}
	
	/**
	 * After Contour recomputes the outline measurements, they are merged into SHAPE and LOCATION
	 * is refreshed.
	 */
	@Override
	public void setBoundaryProperty(Roi roi) {
		super.setBoundaryProperty(roi);
		// properties is null until setBoundary runs, so this step is skipped before then.
		if (this.properties != null) {
			this.getShapeValue().add(this.getShapeProperty());
			this.updateLocation();
		}
	}
	
	public Property getProperty() {
		return this.properties;
	}
	
	/**
	 * Merges the given entries into the existing store instead of replacing it.
	 */
	public void setProperty(Property property) {
		this.properties.add(property);
	}
	
	public void setProperty(String str, Object object) {
		this.properties.set(str, object);
	}
	
	public void set(String str, Object object) {
		this.setProperty(str, object);
	}
	
	public Object getProperty(String str) {
		return this.properties.get(str);
	}
	
	public double getPropertyD(String str) {
		return this.properties.getD(str);
	}
	
	public Object getProperty(String str, Object object) {
		return this.properties.get(str, object);
	}
	
	public double getPropertyD(String str, double value) {
		return this.properties.getD(str, value);
	}
	
	public void removeProperty(String str) {
		this.properties.remove(str);
	}
	
	/**
	 * Places the label at the boundary's center, using the display's label keys, offset, font and
	 * color.
	 */
	public Roi getLabelRoi(Property property, Display display) {
		return Boundary.getLabelRoi(property, display.label.name, this.getX(), this.getY(), display.label.offset, display.label.font, display.label.color);
	}
	
	/**
	 * labelString is a ";"-separated key list; each key is quoted and resolved against prop, and
	 * each resolved value is followed by " \r".
	 */
	public static Roi getLabelRoi(Property prop, String labelString, double x, double y, int offset, Font font, Color color) {
		if (labelString.length() > 0) {
			StringBuilder sb = new StringBuilder();
			for (String choice : labelString.split(";")) {
				String propertyName = "'" + choice + "'";
				String newString = prop.getS(propertyName);
				// A result equal to the quoted key itself counts as unresolved and is left out, so
				// "area;length" with only area known yields one line.
				if (!propertyName.equals(newString)) {
					sb.append(newString);
					sb.append(" \r");
				}
			}
			return Boundary.getLabelRoi(sb.toString(), x, y, offset, font, color);
		}
		return null;
	}
	
	/**
	 * An empty string gives null; a negative x marks right-justified text anchored at its absolute
	 * value.
	 */
	public static Roi getLabelRoi(String labelString, double x, double y, int offset, Font font, Color color) {
		if (labelString.length() > 0) {
			// Text is placed offset pixels right of and above the anchor.
			TextRoi roi = new TextRoi(Math.abs(x)+offset,Math.abs(y)-offset,labelString, font);
			roi.setStrokeColor(color);
			// x = -100 with offset 5 first places the text at 105, then moves it left by its own
			// width and right-justifies it.
			if (x < 0) {
				Rectangle rect = roi.getBounds();
				roi.setLocation(rect.x - rect.width, rect.y);
				roi.setJustification(TextRoi.RIGHT);
			}
			return roi;
		}
		return null;
	}
	
	/**
	 * Selectable property keys: the SHAPE measurements prefixed with "SHAPE.", followed by the
	 * fixed top-level keys and their sub-keys.
	 */
	public static ArrayList<String> getListProperty() {
		String[] properties = {"morphology", "area", "perimeter", "roundness", "aspectRatio", "solidity", "circularity",
			"length", "feret", "feret.max", "feret.min", "width", "radius"};
		ArrayList<String> list = new ArrayList<String>();
		
		for (String key : properties) {
			list.add("SHAPE." + key);
		}
		
		list.add("NAME");
		list.add("NAME.name");
		list.add("NAME.id");
		list.add("EXPERIMENT");
		list.add("EXPERIMENT.date");
		list.add("EXPERIMENT.description");
		list.add("EXPERIMENT.field");
		list.add("EXPERIMENT.fullname");
		list.add("EXPERIMENT.serie");
		list.add("EXPERIMENT.name");
		list.add("EXPERIMENT.id");
		list.add("IMAGE");
		list.add("IMAGE.name");
		list.add("IMAGE.label");
		list.add("IMAGE.meta");
		list.add("LOCATION");
		list.add("LOCATION.x");
		list.add("LOCATION.y");
		list.add("TYPE");
		list.add("TYPE.color");
		list.add("TYPE.label");
		list.add("TYPE.index");
		list.add("CLUMP");
		list.add("CONTACT");
		list.add("CONTACT.active");
		list.add("CONTACT.total");
		list.add("SEPTUM");
		
		return list;
	}
	
	public Coordinate getCoord() {
		return new Coordinate(this.getX(), this.getY());
	}
	
	/**
	 * Difference of the distances to pole 1, both measured along this boundary's axis.
	 */
	public double getLongitudinalDistBetween(Boundary boundB, Boundary boundC) {
		RelativePosition relativePositionB = this.getRelativePosition(boundB);
		RelativePosition relativePositionC = this.getRelativePosition(boundC);
		return Math.abs(relativePositionB.distPole1 - relativePositionC.distPole1);
	}
	
	public double getLateralDistBetween(Boundary boundB, Boundary boundC) {
		RelativePosition relativePositionB = this.getRelativePosition(boundB);
		RelativePosition relativePositionC = this.getRelativePosition(boundC);
		return Math.abs(relativePositionB.distOrth - relativePositionC.distOrth);
	}
	
	/**
	 * Component 1 comes from distCenter differences, 2 from distOrth differences, and 0 is their
	 * Euclidean combination: 3 and 4 give 5.
	 */
	public double[] getDistBetween(Boundary boundB, Boundary boundC) {
		double[] distance = new double[3]; //distance, distParallel, distPerpend;
		
		RelativePosition relativePositionB = this.getRelativePosition(boundB);
		RelativePosition relativePositionC = this.getRelativePosition(boundC);
		distance[1] = Math.abs(relativePositionB.distCenter - relativePositionC.distCenter);
		distance[2] = Math.abs(relativePositionB.distOrth - relativePositionC.distOrth);
		distance[0] = Math.sqrt(distance[1] * distance[1] + distance[2] * distance[2]);
		return distance;
	}
	
	public double getDistWith(double x, double y) {
		return getCoord().getDist(x, y);
	}
	
	public double getDistWith(Boundary b) {
		return (b != null)? this.getCoord().getDist(b.getCoord()) : Double.NaN;
	}
	
	public double getAngle(Boundary boundB, Boundary boundC) {
		return (boundB != null && boundC != null)? this.getCoord().getAngle(boundB.getCoord(), boundC.getCoord()) : Double.NaN;
	}
	
	public double getDistMidCellWith(Boundary o) {
		return Geometry.getDist(this.getX(), this.getY(), o.getX(), o.getY());
	}
	
	public boolean isInside(Boundary boundary, double margin) {
		return this.isInside(boundary, margin, false);
	}
	
	/**
	 * True when b is contained, or overlaps (only if overlap is requested), or lies within margin
	 * of the outline.
	 */
	public boolean isInside(Boundary b, double margin, boolean overlap) {
		return this.contains(b) || (overlap && this.overlaps(b)) || this.inContactWithRoi(b, margin);
	}
	
	public boolean isInside(double x, double y, double margin) {
		return this.contains(x, y) || this.inContactWithRoi(x, y, margin);
	}
	
	public boolean contains(Boundary boundary) {
		return this.contains(boundary, 0);
	}
	
	/**
	 * A polyline counts as contained if any vertex is inside; any other shape is tested by its
	 * center point.
	 */
	public boolean contains(Boundary boundary, double margin) {
		if (boundary.isPolyLine()) {
			DoublePolygon polygon = boundary.getPolygon();
			for (int i=0; i < polygon.npoints; ++i) {
				if (this.containsD(polygon.xpoints[i], polygon.ypoints[i], margin)) {
					return true;
				}
			}
			return false;
		}
		
		return this.containsD(boundary.getX(), boundary.getY(), margin);
	}
	
	public boolean contains(double x, double y) {
		return this.containsD(x, y, 0);
	}
	
	/**
	 * The margin only widens the bounding-box prefilter; the point must still lie inside the
	 * polygon itself.
	 */
	public boolean containsD(double x, double y, double margin) {
		if (this.around(x, y, margin) && this.getPolygon().contains(x, y)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Bounding boxes compared with the margin truncated to whole pixels.
	 */
	public boolean around(Boundary b, double margin) {
		return DoublePolygon.overlaps(this.getBounds(), b.getBounds(), (int) margin);
	}
	
	/**
	 * False when the boundary has no bounds.
	 */
	public boolean around(double x, double y, double margin) {
		Rectangle rect = this.getBounds();
		return rect != null && x >= rect.x - margin && x <= rect.x + rect.width + margin && y >= rect.y - margin && y <= rect.y + rect.height + margin;
	}
	
	public boolean overlaps(Boundary b) {
		Roi roiA = this.getRoi();
		Roi roiB = (b != null)? b.getRoi() : null;
		if (roiA != null && roiB != null) {
			return new DoublePolygon(roiA).overlaps(new DoublePolygon(roiB));
		}
		return false;
	}
	
	/**
	 * Returns a zero array of length 3 when either polygon is missing.
	 */
	public double[] overlapArea(Boundary boundB) {
		DoublePolygon polygonA = this.getPolygon();
		
		return (boundB != null && polygonA != null)? polygonA.getOverlapArea(boundB.getPolygon())
				: new double[3];
	}
	
	public boolean overlaps(DoublePolygon polygon) {
		return (this.getPolygon() != null)? this.getPolygon().overlaps(polygon) : false;
	}
	
	/**
	 * Asks the given polygon whether it overlaps this one, the reverse of overlaps(DoublePolygon).
	 */
	public boolean isOverlapped(DoublePolygon polygon) {
		return (this.getPolygon() != null)? polygon.overlaps(this.getPolygon()) : false;
	}
	
	/**
	 * Bounding-box check first; then a polyline is tested at its tips and any other shape at its
	 * center, each against the nearest vertex of this outline.
	 */
	public boolean inContactWithRoi(Boundary boundary, double margin) {
		if (this.around(boundary, margin)) {
			if (boundary.isPolyLine()) {
				// Tip count and coordinates come from the NB_TIP, X_TIP_i and Y_TIP_i properties,
				// with NB_TIP defaulting to 1.
				double nbTip = boundary.properties.getD("NB_TIP", 1);
				for (int i=0; i < nbTip; ++i) {
					if (this.getMinimalDistWith(boundary.properties.getD("X_TIP_" + i), 
							boundary.properties.getD("Y_TIP_" + i))[0] <= margin) {
						return true;
					}
				}
				return false;
			}
			return this.getMinimalDistWith(boundary.getX(), boundary.getY())[0] <= margin;
		}
		return false;
	}
	
	public boolean inContactWithRoi(double x, double y, double margin) {
		if (this.around(x, y, margin)) {
			return this.getMinimalDistWith(x, y)[0] <= margin;
		}
		return false;
	}
	
	/**
	 * Compares every vertex pair: 200 and 150 vertices take 30,000 distance evaluations; edges
	 * between vertices are not considered.
	 */
	public double getMinimalDistWith(Boundary boundary) {
		if (boundary != null) {
			double minDist = Double.MAX_VALUE;
			DoublePolygon pA = this.getPolygon();
			DoublePolygon pB = boundary.getPolygon();
			for (int i=0; i < pA.npoints; ++i) {
				for (int j=0; j < pB.npoints; ++j) {
					minDist = Math.min(Geometry.getDist(pA.xpoints[i], pA.ypoints[i], pB.xpoints[j], pB.ypoints[j]), minDist);
				}
			}
			return minDist;
		}
		return Double.NaN;
	}
	
	/**
	 * Builds the cross-section through (x, y) on the axis whose tip is nearest.
	 */
	public Roi getTransversalRoi(double x, double y) {
		Axis a = this.getNearestAxis(x, y);
		if (a != null) {
			return a.getTransversalAxis(x, y).getRoi();
		}
		return null;
	}
	
	/**
	 * The presence check runs first, so the polygon test is skipped at other positions.
	 */
	public boolean contains(double x, double y, int position) {
		return this.isPresent(position) && this.contains(x, y);
	}
	
	public boolean contains(double x, double y, int slice, int frame, int channel) {
		return this.isPresent(slice, frame, channel) && this.contains(x, y);
	}
	
	public boolean isOverlapped(DoublePolygon polygon, int position) {
		return this.isPresent(position) && this.isOverlapped(polygon);
	}
	
	public boolean isOverlapped(DoublePolygon polygon, int slice, int frame, int channel) {
		return this.isPresent(slice, frame, channel) && this.isOverlapped(polygon);
	}
	
	public boolean contains(ImPlus image) {
		return this.properties.contains(image);
	}
	
	public boolean contains(ImagePlus image) {
		return this.properties.contains(image);
	}

	public ImPlus[] getImages() {
		return this.properties.getImages();
	}
	
	@Override
	public String toString() {
		// Drops the package prefix from the default Object string.
		return super.toString().replace("iu.ducret.MicrobeJ.", "");
	}
	
	public String getTitle() {
		return "Boundary";
	}
	
	/**
	 * First letter of getTitle in lower case, "b" here, used by setName(int).
	 */
	public String getParticlePrefix() {
		return getTitle().substring(0, 1).toLowerCase();
	}
	
	/**
	 * Fits an ellipse to the Roi's mask and returns an EllipseRoi that keeps the Roi's stroke
	 * color and stroke.
	 */
	public Roi fitEllipse(Roi roi) {
		Rectangle boundRect = roi.getBounds();
		final EllipseFitter ellFit = new EllipseFitter();
		// Using the mask as its own mask restricts the fit to pixels inside the Roi.
		ImageProcessor maskIp = roi.getMask();
		maskIp.setMask(maskIp);
		ellFit.fit(maskIp, null);
		final double major = ellFit.major;
		final double minor = ellFit.minor;
		final double angle = ellFit.angle;
		// The fitter returns its angle in degrees, so it is converted to radians.
		final double angleCos = Math.cos(angle / 180 * Math.PI);
		final double angleSin = Math.sin(angle / 180 * Math.PI);
		// Major-axis end points in image coordinates: angle 0, major 20, fit center (10,5) and
		// bounds at (100,50) give (100,55) and (120,55).
		final double x1Ell = boundRect.x + ellFit.xCenter - major * angleCos / 2;
		final double x2Ell = boundRect.x + ellFit.xCenter + major * angleCos / 2;
		// The sine term has the opposite sign from x because image y grows downward.
		final double y1Ell = boundRect.y + ellFit.yCenter + major * angleSin / 2;
		final double y2Ell = boundRect.y + ellFit.yCenter - major * angleSin / 2;
		// The ellipse width is given as a ratio: minor 10 over major 20 gives 0.5.
		final double aspectRatio = minor / major;
		Roi ellRoi = new EllipseRoi(x1Ell, y1Ell, x2Ell, y2Ell, aspectRatio);
		ellRoi.setStrokeColor(roi.getStrokeColor());
		if (roi.getStroke() != null) {
			ellRoi.setStroke(roi.getStroke());
		}
		return ellRoi;
	}
}
