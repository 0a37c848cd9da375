/*
 * Closed numeric interval [min, max] with an active flag, parsed from "min-max" text or given as
 * numbers. It offers inclusive membership tests, in-place scaling and merging, and treats [0,
 * Double.MAX_VALUE] as the unbounded default that isMax reports.
 */
package iu.ducret.MicrobeJ;

import java.io.Serializable;

public class Range implements Serializable, Cloneable {
  private static final long serialVersionUID = 1L;
  public double min;
  public double max;
  public boolean active;

  public Range(String range) {
    String r[] = toRange(range);
    this.min = Property.toDouble(r[0]);
    this.max = Property.toDouble(r[1]);
    active = true;
  }

  public Range(double min, double max) {
    this.min = min;
    this.max = max;
    active = true;
  }

  public boolean contains(double value) {
    // Bounds are inclusive and NaN is never contained.
    return !Double.isNaN(value) && value >= min && value <= max;
  }

  public boolean contains(Range range) {
    // A null range is never contained; the other range must lie entirely within this one.
    return range != null && range.min >= min && range.max <= max;
  }

  public boolean contains(Stat s) {
    return s != null && s.min >= min && s.max <= max;
  }

  /**
   * Multiplies both bounds in place, e.g. [2, 5] with f 3 becomes [6, 15].
   */
  public void factor(double f) {
    min *= f;
    max *= f;
  }

  public void merge(Range r2) {
    min = Math.min(min, r2.min);
    max = Math.max(max, r2.max);
  }

  public static Range merge(Range r1, Range r2) {
    return new Range(Math.min(r1.min, r2.min), Math.max(r1.max, r2.max));
  }
  
  public static Range merge(Range[] range) {
	    // Seeded so any real range replaces it; an empty array yields [0, 0].
	    Range r = new Range(Double.MAX_VALUE, -Double.MAX_VALUE);
	    for(Range m:range){
	      r.min = Math.min(m.min,r.min);
	      r.max = Math.max(m.max,r.max); 
	    }
	    r.min = r.min != Double.MAX_VALUE ? r.min : 0; // zero
	    r.max = r.max != -Double.MAX_VALUE ? r.max : 0;
	    return r;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isEqual() {
    return max == min;
  }

  public boolean isOperative() {
    return max != min;
  }

  public boolean isNotNaN() {
    return !(Double.isNaN(min) || Double.isNaN(max));
  }

  public boolean isNotMax() {
    return !isMax();
  }

  public boolean isMax() {
    // Matches the unbounded default [0, Double.MAX_VALUE] used when no bounds are stored.
    return (min == 0) && (max == Double.MAX_VALUE);
  }

  /**
   * The dash is searched from index 1, so a leading minus is kept as a sign: "-5-10" gives ["-5",
   * "10"], "5-" gives ["5", "max"], "-5" gives ["-5", "-5"], and text with no dash gives both
   * bounds equal to it. A null param throws NullPointerException.
   */
  public static String[] toRange(String param) {
    String r[] = new String[]{"0", "0"};
    if (param.contains("-")) {
      int v = param.indexOf('-', 1);
      if (v > 0) {
        String min = param.substring(0, v);
        String max = param.substring(v + 1);
        r[0] = ((min.length() > 0) ? min : "0");
        r[1] = ((max.length() > 0) ? max : "max");
      } else
        r[1] = r[0] = param;
    } else
      r[1] = r[0] = param;
    return r;
  }

  @Override
  public String toString() {
    return "[" + Property.toString(min) + "-" + Property.toString(max) + "]";
  }
}
