package iu.ducret.MicrobeJ;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.plaf.basic.BasicTextFieldUI;

/**
 * Flat text field: a thin grey line with a small inner margin.
 */
public class MicrobeJTextUI extends BasicTextFieldUI {

  @Override
  protected void installDefaults() {
    super.installDefaults();
    getComponent().setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createLineBorder(Color.LIGHT_GRAY), BorderFactory.createEmptyBorder(0, 2, 0, 2)));
  }
}
