package iu.ducret.MicrobeJ;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Header of a morphology: its name, its place among the morphologies and the switch that turns it
 * on or off, which only matters when there are several. A switch refreshes the morphology and the
 * panel holding it.
 */
public class SwitchPanel extends JPanel {
  private final ParameterPanel morphology;
  private final JLabel lName, lIndex;
  private final JCheckBox cbActive;
  private int total = 1;

  public SwitchPanel(String name, ParameterPanel morphology, ParameterPanel parent) {
    this.morphology = morphology;
    setName(name);
    setOpaque(false);
    setLayout(new BorderLayout(10, 0));
    setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    lName = new JLabel(name);
    lName.setFont(new Font("Tahoma", Font.BOLD, 11));
    lIndex = new JLabel();
    lIndex.setFont(new Font("Tahoma", Font.PLAIN, 10));
    cbActive = new JCheckBox("Active", true);
    cbActive.setUI(new MicrobeJCheckBoxUI());
    cbActive.addActionListener(e -> {
      morphology.refreshControls();
      if (parent != null)
        parent.refreshControls();
    });
    add(lName, BorderLayout.WEST);
    add(lIndex, BorderLayout.CENTER);
    add(cbActive, BorderLayout.EAST);
  }

  public boolean isActive() {
    return cbActive.isSelected();
  }

  public void setActive(boolean active) {
    cbActive.setSelected(active);
  }

  /** n is the 1-based place of the morphology among total. */
  public void setIndex(int n, int total) {
    this.total = total;
    lIndex.setText(n + " of " + total);
  }

  public void refreshControls(boolean active) {
    cbActive.setEnabled(active && total > 1);
    lName.setForeground(active && morphology.isActive() ? Color.black : Color.gray);
  }
}
