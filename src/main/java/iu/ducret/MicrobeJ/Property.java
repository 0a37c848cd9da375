package iu.ducret.MicrobeJ;

import ij.ImagePlus;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Key/value store under every setting and measure. Numbers may be stored as text ("12", "max",
 * "pi"); the typed getters convert and fall back to their default when the key is absent or the
 * value does not convert. The images the values came from are kept beside them, not serialized.
 */
public class Property implements Serializable {
  private static final long serialVersionUID = 1L;
  public String name;
  private final LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
  private transient ArrayList<ImPlus> images;

  public Property() {
  }

  public Property(Property p) {
    this(p != null ? p.name : null, p, true);
  }

  /**
   * Copies p's entries and images; with deep, sub-properties are copied too instead of shared.
   */
  public Property(String name, Property p, boolean deep) {
    this.name = name;
    if (p != null) {
      for (String key : p.map.keySet()) {
        Object v = p.map.get(key);
        map.put(key, deep && v != null && v.getClass() == Property.class ? new Property((Property) v) : v);
      }
      if (p.images != null)
        images = new ArrayList<ImPlus>(p.images);
    }
  }

  /** "max" is Double.MAX_VALUE and "pi" is Math.PI; text that is no number gives NaN. */
  public static double toDouble(Object o) {
    Double d = number(o);
    return d != null ? d : Double.NaN;
  }

  /** Double.MAX_VALUE is written "max", whole numbers without decimals. */
  public static String toString(double d) {
    if (d == Double.MAX_VALUE)
      return "max";
    return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
  }

  private static Double number(Object o) {
    if (o instanceof Value)
      o = ((Value) o).value;
    if (o instanceof Number)
      return ((Number) o).doubleValue();
    if (o instanceof String) {
      String s = ((String) o).trim();
      if (s.equalsIgnoreCase("max"))
        return Double.MAX_VALUE;
      if (s.equalsIgnoreCase("pi"))
        return Math.PI;
      try {
        return Double.valueOf(s);
      } catch (NumberFormatException e) {
        return null;
      }
    }
    return null;
  }

  static String text(Object o) {
    return o instanceof Double || o instanceof Float ? toString(((Number) o).doubleValue()) : String.valueOf(o);
  }

  public void set(String key, Object value) {
    map.put(key, value);
  }

  public void remove(String key) {
    map.remove(key);
  }

  public boolean contains(String key) {
    return map.containsKey(key);
  }

  /** Raw lookup, without default. */
  public Object getRaw(String key) {
    return map.get(key);
  }

  public Object get(String key) {
    return getRaw(key);
  }

  public Object get(String key, Object defaultValue) {
    return contains(key) ? getRaw(key) : defaultValue;
  }

  /** Copies p's entries and images in, replacing entries of the same key. */
  public void add(Property p) {
    add(p, true);
  }

  /** With replace false, only the keys not set here are taken from p. */
  public void add(Property p, boolean replace) {
    if (p == null)
      return;
    for (String key : p.map.keySet())
      if (replace || !contains(key))
        map.put(key, p.map.get(key));
    if (p.images != null)
      for (ImPlus img : p.images)
        if (!contains(img))
          addImage(img);
  }

  public boolean getB(String key) {
    return getB(key, false);
  }

  public boolean getB(String key, boolean defaultValue) {
    Object v = get(key);
    if (v instanceof Boolean)
      return (Boolean) v;
    return v instanceof String ? Boolean.parseBoolean(((String) v).trim()) : defaultValue;
  }

  public int getI(String key, int defaultValue) {
    Double d = number(get(key));
    return d != null && !d.isNaN() ? (int) Math.round(d) : defaultValue;
  }

  public double getD(String key) {
    return getD(key, 0);
  }

  public double getD(String key, double defaultValue) {
    Double d = number(get(key));
    return d != null ? d : defaultValue;
  }

  public String getS(String key, String defaultValue) {
    return contains(key) ? text(get(key)) : defaultValue;
  }

  /**
   * A quoted name such as 'SHAPE.area' walks the dotted path through sub-properties and values,
   * and is given back unchanged when the path is not found.
   */
  public String getS(String key) {
    if (key.length() > 1 && key.startsWith("'") && key.endsWith("'")) {
      Object o = this;
      for (String part : key.substring(1, key.length() - 1).split("\\.")) {
        o = o instanceof Property && ((Property) o).contains(part) ? ((Property) o).get(part) : null;
        if (o == null)
          return key;
      }
      return text(o);
    }
    return getS(key, "");
  }

  public Color getC(String key, Color defaultValue) {
    Object v = get(key);
    return v instanceof Color ? (Color) v : defaultValue;
  }

  /** Absent or non-Property keys give an empty Property. */
  public Property getP(String key) {
    Object v = get(key);
    return v instanceof Property ? (Property) v : new Property();
  }

  public Range getRange(String min, String max, double defaultMin, double defaultMax) {
    return new Range(getD(min, defaultMin), getD(max, defaultMax));
  }

  /** The range as text "min-max", e.g. "0-max". */
  public String getRange(String min, String max, String defaultMin, String defaultMax) {
    return getS(min, defaultMin) + "-" + getS(max, defaultMax);
  }

  /** Splits a range text with Range.toRange and stores both ends as text. */
  public void setRange(String min, String max, String range) {
    String[] r = Range.toRange(range);
    set(min, r[0]);
    set(max, r[1]);
  }

  public void setImage(ImPlus img) {
    images = null;
    if (img != null)
      addImage(img);
  }

  private void addImage(ImPlus img) {
    if (images == null)
      images = new ArrayList<ImPlus>();
    images.add(img);
  }

  /** The first image attached, or null. */
  public ImPlus getImage() {
    return images != null && !images.isEmpty() ? images.get(0) : null;
  }

  public ImPlus[] getImages() {
    return images != null ? images.toArray(new ImPlus[0]) : new ImPlus[0];
  }

  public boolean contains(ImPlus img) {
    return images != null && images.contains(img);
  }

  /** True when one of the images is imp or shares its stack (an ImPlus made from imp). */
  public boolean contains(ImagePlus imp) {
    if (images != null && imp != null)
      for (ImPlus img : images)
        if (img == imp || img.getImageStack() == imp.getImageStack())
          return true;
    return false;
  }
}
