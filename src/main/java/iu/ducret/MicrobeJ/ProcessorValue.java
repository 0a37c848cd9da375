package iu.ducret.MicrobeJ;

/**
 * Profile images as a result: count profiles, each a row of processors (one per channel, then the
 * shape strip when asked), processors[row * processors.length / count + column].
 */
public class ProcessorValue extends Value {
  private static final long serialVersionUID = 1L;
  public final transient ImProcessor[] processors;
  public final int count;

  public ProcessorValue(int value, ImProcessor[] processors, int count) {
    super(value);
    this.processors = processors;
    this.count = count;
  }
}
