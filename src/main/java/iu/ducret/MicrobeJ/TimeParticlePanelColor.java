/*
 * A trajectory display switch beside a label showing the trajectory colour. The colour is only
 * shown here: setMainColor paints it, and getParameters writes only the display flag.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Colours of the tracking overlay: whether the trajectories are drawn, shown with their main
 * colour, the trajectory colour that the TimeParticlePanel picks and writes.
 */
public class TimeParticlePanelColor extends JPanel {
  private final JCheckBox cbTrajectory;
  private final JLabel lTrajectory;

  public TimeParticlePanelColor(ParameterPanel parent) {
    setLayout(new GridLayout(0, 2, 4, 2));
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    cbTrajectory = new JCheckBox("Trajectories");
    cbTrajectory.setUI(new MicrobeJCheckBoxUI());
    add(cbTrajectory);
    lTrajectory = new JLabel();
    // A JLabel paints its background only when it is opaque, so without this the colour would not
    // show.
    lTrajectory.setOpaque(true);
    add(lTrajectory);
    setParameters(new Property());
  }

  public void setMainColor(Color color) {
    lTrajectory.setBackground(color);
  }

  public void setParameters(Property p) {
    cbTrajectory.setSelected(p.getB("TRAJECTORY_DISPLAY", true));
    // Green is used when no colour is stored or the stored value is not a Color.
    setMainColor(p.getC("TRAJECTORY_COLOR", Color.green));
  }

  public void getParameters(Property p) {
    p.set("TRAJECTORY_DISPLAY", cbTrajectory.isSelected());
  }

  public void refreshControls(boolean enabled) {
    cbTrajectory.setEnabled(enabled);
  }
}
