package iu.ducret.MicrobeJ;

/**
 * Intensity statistics of one channel in a particle, with its background-corrected intensity,
 * its z-score against the whole image and its correlation with the other channels.
 */
public class Statistics extends Stat {
  private static final long serialVersionUID = 1L;
  public double intensity = Double.NaN, zscore = Double.NaN;
  public float[] correlation;

  public Statistics() {
    this(new double[0]);
  }

  public Statistics(double[] values) {
    super(values);
  }

  /**
   * intensity becomes mean - background; zscore is (mean - image.mean) / image.sd, NaN without
   * image statistics.
   */
  public void setBackground(Statistics image, double background) {
    intensity = mean - background;
    zscore = image != null ? (mean - image.mean) / image.sd : Double.NaN;
  }
}
