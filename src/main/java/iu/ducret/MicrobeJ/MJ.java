package iu.ducret.MicrobeJ;

import ij.IJ;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Program-wide helpers: icons from the jar, messages through ImageJ, the escape flag that stops a
 * running analysis and the loading state.
 */
public class MJ {
  private static volatile boolean escape, loading;

  /** The icon /icons/name.png of the jar, or null when there is none. */
  public static ImageIcon getIcon(String name) {
    URL url = MJ.class.getResource("/icons/" + name + ".png");
    return url != null ? new ImageIcon(url) : null;
  }

  public static void showStatus(String msg) {
    IJ.showStatus(msg);
  }

  public static void showWarning(String msg) {
    IJ.showMessage("Warning", msg);
  }

  public static void showError(String msg) {
    IJ.error(msg);
  }

  /** Asks the running analysis to stop. */
  public static void setEscape() {
    escape = true;
  }

  /** True after setEscape, or when Esc was pressed in ImageJ, until the next loading starts. */
  public static boolean escapePressed() {
    return escape || IJ.escapePressed();
  }

  /** Marks an analysis as running; starting one clears the escape flags. */
  public static void loadingState(boolean isLoading) {
    loading = isLoading;
    if (isLoading) {
      escape = false;
      IJ.resetEscape();
    }
  }

  public static boolean isLoading() {
    return loading;
  }

  /** ImageJ's debug mode shows the controls still in development. */
  public static boolean isDevMode() {
    return IJ.debugMode;
  }
}
