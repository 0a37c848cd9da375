/*
 * Wraps a Property key/value map and caches values read from it into public fields for fast
 * access. Every constructor and every set call runs setParameter, which rebuilds all derived
 * fields from the map. The shape filters are built first, and the segmentation, area, edge,
 * cut-off, orientation and type fields are then read from that array through ShapeFilter helpers.
 * A location Roi is built from the LOCATION_* keys only when LOCATION_RANGE is set.
 */
package iu.ducret.MicrobeJ;

import ij.gui.Roi;

public class Parameter extends Property {
  public boolean active;
  public String name;
  public ImCalibration calibration;

  private boolean signal;
  public AssociationParameter association;
  public ShapeFilter shape[];
  public TrackingParameters tracking;
  public ThresholdParameter threshold;
  // set from shape[]
  public boolean clusterSegmentation;
  public boolean septumSegmentation;
  public boolean warningSegmentation;
  public Range area;
  public double areaMax;
  public boolean excludeOnEdges;
  public int cutOff;
  public boolean thresholdDetection;
  public boolean orientation;
  public Roi location;

  public boolean colocalization;
  public double colocalizationCutoff;
  public boolean type;
  
  public Parameter() {
    // Empty name and no source property, so setParameter reads every key from an empty map and
    // falls back to defaults.
    this("", null, true);
  }

  public Parameter(String name) {
    this(name, null, true);
  }

  public Parameter(Property property) {
    // A null property gives an empty name rather than failing on property.name.
    this((property != null) ? property.name : "", property, true);
  }

  /**
   * Property copies the source entries, with deep passed through, before setParameter reads them,
   * so the fields reflect the copied map.
   */
  public Parameter(String name, Property property, boolean deep) {
    super(name, property, deep);
    setParameter();
  }

  /**
   * Rebuilds every derived field from the stored properties, so the fields always match the map.
   * Order matters: the calibration comes before tracking, which takes it; shape comes before every
   * flag read from it; and the segmentation flags come before areaMax, which reads them through
   * isSegmentationActive.
   */
  public final void setParameter() {
    name = getS("NAME", "");
    // A missing CALIBRATION key yields a fresh ImCalibration; a stored value of another type fails
    // the cast with ClassCastException.
    calibration = (ImCalibration) get("CALIBRATION", new ImCalibration());
    threshold = new ThresholdParameter(this);
    association = new AssociationParameter(this);

    shape = getShapeFilter(this);
    signal = ShapeFilter.signal(shape);
    tracking = new TrackingParameters(this, calibration);

    clusterSegmentation = ShapeFilter.clusterSegmentation(shape);
    septumSegmentation  = ShapeFilter.septumSegmentation(shape);
    warningSegmentation = ShapeFilter.isSegmentationWarning(shape);

    active = ShapeFilter.isActive(shape);
    area = ShapeFilter.area(shape);
    
    
    excludeOnEdges = ShapeFilter.excludeOnEdges(shape);
    cutOff = ShapeFilter.cutOff(shape);
    // With segmentation on, the area ceiling is scaled by the filters' cut-off factor, e.g.
    // area.max 500 and areaCutOff 2 give 1000; otherwise it stays 500.
    areaMax = isSegmentationActive() ? area.max * ShapeFilter.areaCutOff(shape) : area.max;
    // Detection counts as threshold-based only when no TOLERANCE key is stored, whatever its
    // value.
    thresholdDetection = !contains("TOLERANCE");
    orientation = ShapeFilter.orientation(shape);
    type =  ShapeFilter.typeDetection(shape);
    //compare condition for location range
    boolean locationRange = getB("LOCATION_RANGE", false);
    Range locationX = getRange("LOCATION_X_MIN", "LOCATION_X_MAX", 0, Double.MAX_VALUE);
    Range locationY = getRange("LOCATION_Y_MIN", "LOCATION_Y_MAX", 0, Double.MAX_VALUE);
    // A Roi is built only when the flag is on and at least one axis differs from the default [0,
    // Double.MAX_VALUE]. Example: X 10-110 with Y left at default gives Roi(10, 0, 100,
    // Integer.MAX_VALUE), since the int cast clamps the huge height and truncates fractions.
    if (locationRange && (locationX.isNotMax() || locationY.isNotMax())) {
      int xmin = (int)locationX.min;
      int w = (int)(locationX.max- xmin);
      int ymin = (int)(locationY.min);
      int h = (int)(locationY.max - ymin);
      location = new Roi(xmin, ymin, w, h);
    } else
      location = null;
  }

  /**
   * Each single set rebuilds every derived field, so several consecutive sets each pay for a full
   * rebuild.
   */
  public void set(String key, Object value) {
    super.set(key, value);
    setParameter();
  }

  public Object get(String key) {
    return get(key, null);
  }
  
  

  public Object get(String key, Object defaultValue) {
    // An empty key or a key not stored returns defaultValue without touching the raw map.
    return (key.length() > 0 && contains(key)) ? getRaw(key) : defaultValue;
  }

  public ImCalibration getCalibration() {
    // Creates a calibration on demand if the field is null, so callers always get an object.
    if (calibration == null)
      calibration = new ImCalibration();
    return calibration;
  }

  public ShapeFilter[] getMorphology() {
    return shape;
  }

  public ShapeFilter getShape() {
    return getShape(0);
  }

  public ShapeFilter getShape(int index) {
    // An out-of-range index returns a new default ShapeFilter instead of throwing; shape always
    // has at least one entry after setParameter.
    return (index >= 0 && index < shape.length) ? shape[index] : new ShapeFilter();
  }

  public Parameter duplicate() {
    return duplicate(true);
  }

  public Parameter duplicate(boolean deep) {
    // Passes this as the source property, so the copy's map comes from this one and its fields are
    // rebuilt by its own setParameter.
    return new Parameter(name, this, deep);
  }



  /**
   * With NB_MORPHOLOGY n > 0, builds n filters, each from the morphology_i sub-property with the
   * parent's entries added through add(p, false). A count of zero or less gives a single filter
   * read from p itself, so the result always has length at least one.
   */
  public static ShapeFilter[] getShapeFilter(Property p) {
    int filterCount = p.getI("NB_MORPHOLOGY", 0);
    ShapeFilter m[];
    if (filterCount > 0) {
      m = new ShapeFilter[filterCount];
      for (int i = 0; i < filterCount; i++) {
        Property mp = new Property(p.getP("morphology_" + i));
        mp.add(p, false);
        m[i] = new ShapeFilter(mp);
      }
    } else {
      m = new ShapeFilter[1];
      m[0] = new ShapeFilter(p);
    }
    return m;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isSegmentationActive() {
    // True when either cluster or septum splitting is on; areaMax depends on this.
    return (clusterSegmentation || septumSegmentation);
  }

  public boolean isClusterSegmentationActive() {
	  return clusterSegmentation;
  }

  public boolean isSeptumSegmentationActive() {
	  return septumSegmentation;
}
  public boolean isWarningSegmentation() {
    return warningSegmentation;
  }

  public boolean isSignalActive() {
    return signal;
  }

  public boolean isExcludeOnEdges() {
    return excludeOnEdges;
  }

  public boolean isThresholdActive() {
    return thresholdDetection;
  }

  public double getAreaMax() {
    return areaMax;
  }

  public int getCutOff() {
    return cutOff;
  }
  
}
