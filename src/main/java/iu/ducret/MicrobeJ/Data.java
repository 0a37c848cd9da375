package iu.ducret.MicrobeJ;

/**
 * One row of a Result.
 */
public class Data extends Property {
  private static final long serialVersionUID = 1L;
}
