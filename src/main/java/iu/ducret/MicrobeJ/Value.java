package iu.ducret.MicrobeJ;

/**
 * A measured value that carries sub-values (set/add), e.g. SHAPE with its area, or an index with
 * abs, rel and bin. Its text is the value itself.
 */
public class Value extends Property {
  private static final long serialVersionUID = 1L;
  final Object value;

  public Value(double value) {
    this((Object) value);
  }

  Value(Object value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return text(value);
  }
}
