/*
 * Holds an int as a Value; the cast to Object selects Value's Object constructor.
 */
package iu.ducret.MicrobeJ;

public class IntegerValue extends Value {
  private static final long serialVersionUID = 1L;

  public IntegerValue(int value) {
    super((Object) value);
  }
}
