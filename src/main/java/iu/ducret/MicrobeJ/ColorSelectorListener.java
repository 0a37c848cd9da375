/*
 * Called by ColorSelector with each non-null colour chosen in its dialog.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;

public interface ColorSelectorListener {

  void selectColor(Color color);
}
