/*
 * Restyles combo boxes flat, with a light grey line border and a borderless white arrow button.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Flat combo box: a thin grey line and a borderless arrow.
 */
public class MicrobeJComboBoxUI extends BasicComboBoxUI {

  @Override
  protected void installDefaults() {
    super.installDefaults();
    comboBox.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
  }

  @Override
  protected JButton createArrowButton() {
    // A down-pointing arrow drawn grey on a white face.
    JButton b = new BasicArrowButton(BasicArrowButton.SOUTH, Color.WHITE, Color.WHITE, Color.GRAY, Color.WHITE);
    b.setBorder(BorderFactory.createEmptyBorder());
    return b;
  }
}
