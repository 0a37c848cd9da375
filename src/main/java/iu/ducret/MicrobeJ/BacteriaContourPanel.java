/*
 * Edits the contour keys of one morphology in a two-column grid of labelled fields, combo boxes
 * and one checkbox. setParameters fills the controls from a Property, using defaults for absent
 * keys. getParameters writes them back under the same keys, with the field text unparsed and the
 * combos as indices. refreshControls enables each group from the detection mode and fit mode, and
 * keeps its arguments so the checkbox can repeat the call. The constructor loads an empty
 * Property, so the controls first show the defaults.
 */
package iu.ducret.MicrobeJ;

import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Contour options of a morphology: smoothing of the boundary (from the Smoothed mode), the medial
 * axis and its poles (from the Medial Axis mode) and the width of a fitted rod or crescent (Fit
 * Shape mode). ShapeFilter reads these keys.
 */
public class BacteriaContourPanel extends JPanel {
  /**
   * DECIMAL needs at least one digit before an optional point, so "1.3" and "-2." fit it but ".5"
   * does not; INTEGER also allows "" and a lone "-". Each field passes its pattern to
   * JTextFieldListener.
   */
  private static final String DECIMAL = "[-]{0,1}[0-9]+[.]{0,1}[0-9]*", INTEGER = "[-]{0,1}[0-9]*";
  private JTextField tBoundaryResolution, tBoundarySmooth, tBoundaryDilate, tAxisResolution, tAxisSmooth,
      tCorrectionWidth, tCorrectionTolerance, tPoleResolution, tPoleFactor, tSideFactor, tInterpolationWidth;
  private JCheckBox cbAxisCorrection;
  private JComboBox<String> cPoleMode, cWidthMode;
  /**
   * The last arguments of refreshControls, kept so the axis correction checkbox can call it again
   * with the same state.
   */
  private boolean enabled;
  private int mode, fitMode;

  public BacteriaContourPanel(ParameterPanel parent) {
    initComponents();
    setParameters(new Property());
  }

  private void initComponents() {
    // Zero rows lets the grid grow; with two columns each add fills the next cell, so labels and
    // controls must be added in pairs to stay on one row.
    setLayout(new GridLayout(0, 2, 4, 2));
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    tBoundaryResolution = field("Boundary resolution [px]:", DECIMAL);
    tBoundarySmooth = field("Boundary smoothing:", INTEGER);
    tBoundaryDilate = field("Boundary dilation [px]:", DECIMAL);
    tAxisResolution = field("Axis resolution [px]:", DECIMAL);
    tAxisSmooth = field("Axis smoothing:", INTEGER);
    cbAxisCorrection = new JCheckBox("Axis correction");
    cbAxisCorrection.setUI(new MicrobeJCheckBoxUI());
    // Toggling correction re-runs refreshControls with the stored state, which enables or disables
    // the correction width and tolerance fields.
    cbAxisCorrection.addActionListener(e -> refreshControls(enabled, mode, fitMode));
    add(cbAxisCorrection);
    // Fills the right cell beside the checkbox so the next label falls in the left column again.
    add(new JLabel());
    tCorrectionWidth = field("Correction width [px]:", DECIMAL);
    tCorrectionTolerance = field("Correction tolerance:", DECIMAL);
    cPoleMode = combo("Pole mode:", "Axis", "Curvature");
    tPoleResolution = field("Pole resolution [px]:", DECIMAL);
    tPoleFactor = field("Pole factor:", DECIMAL);
    tSideFactor = field("Side factor:", DECIMAL);
    cWidthMode = combo("Width mode:", "Profile", "Constant");
    tInterpolationWidth = field("Width smoothing:", DECIMAL);
  }

  /**
   * Adds two cells, the label and then the field, and returns the field.
   */
  private JTextField field(String label, String regex) {
    JTextField t = new JTextField();
    t.setUI(new MicrobeJTextUI());
    t.getDocument().addDocumentListener(new JTextFieldListener(t, regex));
    add(new JLabel(label));
    add(t);
    return t;
  }

  private JComboBox<String> combo(String label, String... items) {
    JComboBox<String> c = new JComboBox<>(items);
    c.setUI(new MicrobeJComboBoxUI());
    add(new JLabel(label));
    add(c);
    return c;
  }

  public void setParameters(Property p) {
    tBoundaryResolution.setText(p.getS("BOUNDARY_RESOLUTION", "1"));
    tBoundarySmooth.setText(p.getS("BOUNDARY_SMOOTH", "1"));
    tBoundaryDilate.setText(p.getS("BOUNDARY_DILATE", "0"));
    tAxisResolution.setText(p.getS("AXIS_RESOLUTION", "1"));
    tAxisSmooth.setText(p.getS("AXIS_SMOOTH", "1"));
    cbAxisCorrection.setSelected(p.getB("AXIS_CORRECTION", false));
    tCorrectionWidth.setText(p.getS("AXIS_CORRECTION_WIDTH", "2"));
    tCorrectionTolerance.setText(p.getS("AXIS_CORRECTION_TOLERANCE", "0"));
    // The combos are stored by index: POLE_MODE 0 is Axis and 1 Curvature; INTERPOLATION_WIDTHMODE
    // 0 is Profile and 1 Constant. An index outside the items makes setSelectedIndex throw
    // IllegalArgumentException.
    cPoleMode.setSelectedIndex(p.getI("POLE_MODE", 0));
    tPoleResolution.setText(p.getS("POLE_RESOLUTION", "0"));
    tPoleFactor.setText(p.getS("POLE_FACTOR", "1.3"));
    tSideFactor.setText(p.getS("SIDE_FACTOR", "0.9"));
    cWidthMode.setSelectedIndex(p.getI("INTERPOLATION_WIDTHMODE", 0));
    tInterpolationWidth.setText(p.getS("INTERPOLATION_WIDTH", "5"));
  }

  public void getParameters(Property p) {
    p.set("BOUNDARY_RESOLUTION", tBoundaryResolution.getText());
    p.set("BOUNDARY_SMOOTH", tBoundarySmooth.getText());
    p.set("BOUNDARY_DILATE", tBoundaryDilate.getText());
    p.set("AXIS_RESOLUTION", tAxisResolution.getText());
    p.set("AXIS_SMOOTH", tAxisSmooth.getText());
    p.set("AXIS_CORRECTION", cbAxisCorrection.isSelected());
    p.set("AXIS_CORRECTION_WIDTH", tCorrectionWidth.getText());
    p.set("AXIS_CORRECTION_TOLERANCE", tCorrectionTolerance.getText());
    p.set("POLE_MODE", cPoleMode.getSelectedIndex());
    p.set("POLE_RESOLUTION", tPoleResolution.getText());
    p.set("POLE_FACTOR", tPoleFactor.getText());
    p.set("SIDE_FACTOR", tSideFactor.getText());
    p.set("INTERPOLATION_WIDTHMODE", cWidthMode.getSelectedIndex());
    p.set("INTERPOLATION_WIDTH", tInterpolationWidth.getText());
  }

  /**
   * mode is the index of Bacteria.MODE_NAME: the boundary options need a smoothed contour (above
   * 0), the axis and pole options a medial axis (above 1), the width options a shape fitted as a
   * rod or a crescent (mode 3, fitMode 1 or 2).
   */
  public void refreshControls(boolean enabled, int mode, int fitMode) {
    this.enabled = enabled;
    this.mode = mode;
    this.fitMode = fitMode;
    // The levels nest: a mode equal to MODE_SMOOTHED gives smoothed true but axis and width false,
    // and width needs a mode above MODE_MEDIAN_AXIS and a fitMode below INTERPOLATION_MODE_CIRCLE.
    // When enabled is false, everything stays disabled.
    boolean smoothed = enabled && mode > Bacteria.MODE_BASIC, axis = enabled && mode > Bacteria.MODE_SMOOTHED,
        width = enabled && mode > Bacteria.MODE_MEDIAN_AXIS && fitMode < Bacteria.INTERPOLATION_MODE_CIRCLE;
    tBoundaryResolution.setEnabled(smoothed);
    tBoundarySmooth.setEnabled(smoothed);
    tBoundaryDilate.setEnabled(smoothed);
    tAxisResolution.setEnabled(axis);
    tAxisSmooth.setEnabled(axis);
    cbAxisCorrection.setEnabled(axis);
    // The correction fields need both the axis level and a ticked checkbox.
    tCorrectionWidth.setEnabled(axis && cbAxisCorrection.isSelected());
    tCorrectionTolerance.setEnabled(axis && cbAxisCorrection.isSelected());
    cPoleMode.setEnabled(axis);
    tPoleResolution.setEnabled(axis);
    tPoleFactor.setEnabled(axis);
    tSideFactor.setEnabled(axis);
    cWidthMode.setEnabled(width);
    tInterpolationWidth.setEnabled(width);
  }
}
