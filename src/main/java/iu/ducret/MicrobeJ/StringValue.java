/*
 * Wraps a text as a Value, which Property's typed getters unwrap and parse.
 */
package iu.ducret.MicrobeJ;

public class StringValue extends Value {
  private static final long serialVersionUID = 1L;

  public StringValue(String value) {
    super(value);
  }
}
