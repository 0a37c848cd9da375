package iu.ducret.MicrobeJ;

/**
 * A settings panel that writes its values to, and reads them back from, a Property.
 */
public interface ParameterPanel {

  void setParameters(Property p);

  Property getParameters();

  Property getParameters(Property p);

  boolean isDarkBackground();

  void refreshControls();

  default boolean isActive() {
    return true;
  }

  default void setIndex(int index, int total) {
  }

  default void setLoadingState(boolean loading) {
  }

  /** Closes the option windows that the panel opened. */
  default void close() {
  }
}
