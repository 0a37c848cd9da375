package iu.ducret.MicrobeJ;

import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Segmentation options of a morphology. Clumps are split whenever the SEGMENTATION box of the
 * MorphologyPanel is checked (SegmentationParameter); here the clumps can also be cut at their
 * septa, with the resolution of the cut and whether it follows the axis. ShapeFilter reads these
 * keys.
 */
public class SegmentationPanel extends JPanel {
  private final JCheckBox cbSeptum, cbAxis;
  private final JTextField tResolution;

  public SegmentationPanel(ParameterPanel parent) {
    setLayout(new GridLayout(0, 2, 4, 2));
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    cbSeptum = new JCheckBox("Septum");
    add(cbSeptum);
    add(new JLabel());
    add(new JLabel("Resolution:"));
    tResolution = new JTextField();
    add(tResolution);
    cbAxis = new JCheckBox("Along the axis");
    add(cbAxis);
    cbSeptum.setUI(new MicrobeJCheckBoxUI());
    cbAxis.setUI(new MicrobeJCheckBoxUI());
    tResolution.setUI(new MicrobeJTextUI());
    tResolution.getDocument().addDocumentListener(new JTextFieldListener(tResolution, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
    cbSeptum.addActionListener(e -> refreshControls());
    setParameters(new Property());
  }

  private void refreshControls() {
    tResolution.setEnabled(cbSeptum.isSelected());
    cbAxis.setEnabled(cbSeptum.isSelected());
  }

  public void setParameters(Property p) {
    cbSeptum.setSelected(p.getB("SEGMENTATION_SEPTUM", false));
    tResolution.setText(p.getS("SEGMENTATION_SEPTUM_RESOLUTION", "0.5"));
    cbAxis.setSelected(p.getB("SEGMENTATION_SEPTUM_AXIS", true));
    refreshControls();
  }

  public void getParameters(Property p) {
    p.set("SEGMENTATION_SEPTUM", cbSeptum.isSelected());
    p.set("SEGMENTATION_SEPTUM_RESOLUTION", tResolution.getText());
    p.set("SEGMENTATION_SEPTUM_AXIS", cbAxis.isSelected());
  }
}
