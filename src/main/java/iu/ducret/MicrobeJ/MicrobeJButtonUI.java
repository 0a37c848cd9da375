package iu.ducret.MicrobeJ;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Flat button: a thin grey line, white face, no focus ring.
 */
public class MicrobeJButtonUI extends BasicButtonUI {

  @Override
  protected void installDefaults(AbstractButton b) {
    super.installDefaults(b);
    b.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
    b.setBackground(Color.WHITE);
    b.setFocusPainted(false);
  }
}
