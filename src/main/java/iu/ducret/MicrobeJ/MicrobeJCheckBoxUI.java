package iu.ducret.MicrobeJ;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * Flat check box: transparent, no focus ring.
 */
public class MicrobeJCheckBoxUI extends BasicCheckBoxUI {

  @Override
  protected void installDefaults(AbstractButton b) {
    super.installDefaults(b);
    b.setOpaque(false);
    b.setFocusPainted(false);
  }
}
