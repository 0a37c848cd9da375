/*
 * Summary statistics of a series in one pass, with the sample standard deviation.
 */
package iu.ducret.MicrobeJ;

import java.io.Serializable;

/**
 * Minimum, maximum, mean and standard deviation of a series (all NaN for an empty one).
 */
public class Stat implements Serializable {
  private static final long serialVersionUID = 1L;
  public double min, max, mean, sd;

  public Stat(double min, double max, double mean, double sd) {
    this.min = min;
    this.max = max;
    this.mean = mean;
    this.sd = sd;
  }

  public Stat(double[] values) {
    this(Double.NaN, Double.NaN, Double.NaN, Double.NaN);
    int n = values.length;
    if (n > 0) {
      double sum = 0, sum2 = 0;
      // Seeded at the extremes so the first value replaces both.
      min = Double.MAX_VALUE;
      max = -Double.MAX_VALUE;
      for (double v : values) {
        min = Math.min(min, v);
        max = Math.max(max, v);
        sum += v;
        sum2 += v * v;
      }
      mean = sum / n;
      // sum2 - sum * mean is the sum of squared deviations, and Math.max stops rounding from going
      // negative; for 1, 2, 3 this gives 14 - 12 = 2, divided by 2, so sd is 1.
      sd = n > 1 ? Math.sqrt(Math.max(0, (sum2 - sum * mean) / (n - 1))) : 0;
    }
  }
}
