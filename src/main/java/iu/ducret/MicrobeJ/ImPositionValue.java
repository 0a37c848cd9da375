package iu.ducret.MicrobeJ;

/**
 * An image position (one-based), with sub-values channel, slice and frame.
 */
public class ImPositionValue extends IntegerValue {
  private static final long serialVersionUID = 1L;

  public ImPositionValue(int position) {
    super(position);
  }

  public void setChannel(int channel) {
    set("channel", channel);
  }

  public void setSlice(int slice) {
    set("slice", slice);
  }

  public void setFrame(int frame) {
    set("frame", frame);
  }
}
