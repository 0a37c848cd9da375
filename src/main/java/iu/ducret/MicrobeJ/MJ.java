package iu.ducret.MicrobeJ;

import ij.IJ;

import javax.swing.ImageIcon;

/**
 * Program-wide helpers: icons from the jar, messages through ImageJ and the escape flag that stops a
 * running analysis.
 */
public class MJ {
  private static volatile boolean escape;

  /** The icon /icons/name.png of the jar. */
  public static ImageIcon getIcon(String name) {
    return new ImageIcon(MJ.class.getResource("/icons/" + name + ".png"));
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

  /** Starting an analysis (true) clears the escape flags. */
  public static void loadingState(boolean isLoading) {
    if (isLoading) {
      escape = false;
      IJ.resetEscape();
    }
  }

  /** ImageJ's debug mode shows the controls still in development. */
  public static boolean isDevMode() {
    return IJ.debugMode;
  }
}
