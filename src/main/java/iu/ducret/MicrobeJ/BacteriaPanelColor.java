/*
 * Edits the overlay layers of one morphology in a two-column grid. Each row pairs a checkbox with
 * a colour button wrapped in a ColorSelector, except the boundary, whose colour is the background
 * of a plain opaque label set through setMainColor. setParameters reads through Display, and
 * getParameters writes the DISPLAY_ and COLOR_ keys Display.Layer reads, plus the label text,
 * offset, size and colour. refreshControls enables rows from the mode and each checkbox, and keeps
 * its arguments so the checkboxes can repeat the call.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Colours of a morphology: which layers of the overlay are drawn and in what colour, and the
 * label shown beside each particle. The boundary takes the main colour, the one picked on the
 * MorphologyPanel. Display reads these keys.
 */
public class BacteriaPanelColor extends JPanel {
  private JCheckBox cbBoundary, cbAccessory, cbRejected, cbSide, cbConcentric;
  private JLabel lBoundary;
  private ColorSelector accessoryColor, rejectedColor, sideColor, concentricColor, labelColor;
  private JTextField tLabel, tOffset, tSize;
  /**
   * The last arguments of refreshControls, used by the checkbox listeners.
   */
  private boolean enabled;
  private int mode;

  public BacteriaPanelColor(ParameterPanel parent) {
    initComponents();
    setParameters(new Property());
  }

  private void initComponents() {
    setLayout(new GridLayout(0, 2, 4, 2));
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // The boundary row has no chooser button: its colour comes only from setMainColor.
    add(cbBoundary = box("Boundary"));
    lBoundary = new JLabel();
    lBoundary.setOpaque(true);
    add(lBoundary);
    // color adds the given component and a button as one row; the selector shows no colour until
    // setParameters, run by the constructor, sets one.
    accessoryColor = color(cbAccessory = box("Accessory"));
    rejectedColor = color(cbRejected = box("Rejected"));
    sideColor = color(cbSide = box("Sides"));
    concentricColor = color(cbConcentric = box("Concentric axes"));
    // Letters, digits, '_', ';', '.' and '-' are accepted, so "area;length" fits.
    tLabel = field("Label:", "[A-Za-z0-9_;.-]*");
    // The offset may be negative; the font size takes digits only.
    tOffset = field("Offset [px]:", "[-]{0,1}[0-9]*");
    tSize = field("Font size:", "[0-9]*");
    // A plain label is used here, so the label colour row has no on/off switch.
    labelColor = color(new JLabel("Label colour:"));
  }

  private JCheckBox box(String text) {
    JCheckBox c = new JCheckBox(text);
    c.setUI(new MicrobeJCheckBoxUI());
    // Re-running refreshControls enables or disables the colour button of the box just toggled.
    c.addActionListener(e -> refreshControls(enabled, mode));
    return c;
  }

  private ColorSelector color(JComponent left) {
    add(left);
    JButton b = new JButton();
    b.setUI(new MicrobeJButtonUI());
    add(b);
    return new ColorSelector(b);
  }

  private JTextField field(String label, String regex) {
    JTextField t = new JTextField();
    t.setUI(new MicrobeJTextUI());
    t.getDocument().addDocumentListener(new JTextFieldListener(t, regex));
    add(new JLabel(label));
    add(t);
    return t;
  }

  public void setMainColor(Color color) {
    lBoundary.setBackground(color);
  }

  /** Loads the controls through Display, so both share the defaults. */
  public void setParameters(Property p) {
    // Display supplies the defaults: an empty Property gives the boundary on in (178, 255, 102),
    // rejected off in red, no label text and a font size of 12.
    Display d = new Display(p);
    cbBoundary.setSelected(d.boundary.active);
    setMainColor(d.boundary.color);
    cbAccessory.setSelected(d.accessory.active);
    accessoryColor.setColor(d.accessory.color);
    cbRejected.setSelected(d.rejected.active);
    rejectedColor.setColor(d.rejected.color);
    cbSide.setSelected(d.side2.active);
    sideColor.setColor(d.side2.color);
    cbConcentric.setSelected(d.concentricAxis.active);
    concentricColor.setColor(d.concentricAxis.color);
    tLabel.setText(d.label.name);
    // The numbers become text here; getParameters stores that text, and Display reads it back with
    // getI.
    tOffset.setText("" + d.label.offset);
    tSize.setText("" + d.label.font.getSize());
    labelColor.setColor(d.label.color);
  }

  public void getParameters(Property p) {
    p.set("DISPLAY_BOUNDARY", cbBoundary.isSelected());
    // Taken from the label background, the only holder of the main colour.
    p.set("COLOR_BOUNDARY", lBoundary.getBackground());
    p.set("DISPLAY_ACCESSORY", cbAccessory.isSelected());
    p.set("COLOR_ACCESSORY", accessoryColor.getColor());
    p.set("DISPLAY_REJECTED", cbRejected.isSelected());
    p.set("COLOR_REJECTED", rejectedColor.getColor());
    p.set("DISPLAY_SIDE", cbSide.isSelected());
    p.set("COLOR_SIDE", sideColor.getColor());
    p.set("DISPLAY_CONCENTRIC", cbConcentric.isSelected());
    p.set("COLOR_CONCENTRIC", concentricColor.getColor());
    p.set("LABEL", tLabel.getText());
    p.set("LABEL_OFFSET", tOffset.getText());
    p.set("LABEL_SIZE", tSize.getText());
    p.set("COLOR_LABEL", labelColor.getColor());
  }

  /**
   * mode is the index of Bacteria.MODE_NAME: accessories, sides and concentric axes come with the
   * medial axis (above 1).
   */
  public void refreshControls(boolean enabled, int mode) {
    this.enabled = enabled;
    this.mode = mode;
    // The accessory, side and concentric rows need a mode above MODE_SMOOTHED.
    boolean axis = enabled && mode > Bacteria.MODE_SMOOTHED;
    cbBoundary.setEnabled(enabled);
    cbAccessory.setEnabled(axis);
    // A colour button needs its row enabled and its box ticked.
    accessoryColor.setEnabled(axis && cbAccessory.isSelected());
    cbRejected.setEnabled(enabled);
    rejectedColor.setEnabled(enabled && cbRejected.isSelected());
    cbSide.setEnabled(axis);
    sideColor.setEnabled(axis && cbSide.isSelected());
    cbConcentric.setEnabled(axis);
    concentricColor.setEnabled(axis && cbConcentric.isSelected());
    tLabel.setEnabled(enabled);
    tOffset.setEnabled(enabled);
    tSize.setEnabled(enabled);
    labelColor.setEnabled(enabled);
  }
}
