/*
 * A Value holding one float, boxed as a Float object.
 */
package iu.ducret.MicrobeJ;

public class FloatValue extends Value {
  private static final long serialVersionUID = 1L;

  public FloatValue(float value) {
    super((Object) value);
  }
}
