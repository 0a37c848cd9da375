/*
 * Septum and budding options as a two-column form, each check box unlocking the controls that
 * depend on it. A check box click calls refreshControls with the last enable state the panel was
 * given, so the parent's state and the boxes' own states combine there. setParameters loads the
 * controls from Property keys, and getParameters writes them back. Each range field maps to a pair
 * of MIN and MAX keys.
 */
package iu.ducret.MicrobeJ;

import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Septum and budding options of a morphology: septa found on the signal of one channel along the
 * axis, or at a constriction of the width, and buds. Its keys are read by ShapeFilter.
 */
public class SeptumPanel extends JPanel {
  /**
   * Accepts two ends separated by a dash, each a number or a lowercase word such as max, and each
   * possibly negative: "0-max" or "-1.5--0.5" both match.
   */
  private static final String RANGE = "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*";
  private JCheckBox cbSignal, cbWidth, cbBudding;
  private JComboBox<String> cChannel, cType, cStatMode;
  private JTextField tThickness, tSignal, tWidth, tBudding;
  /**
   * The enable state from the last refreshControls call, reapplied by the check box listeners; it
   * is false until refreshControls is first called, so a click before then disables every control.
   */
  private boolean active;

  public SeptumPanel(ParameterPanel parent) {
    initComponents();
    // The channel combo starts with no items (selected index -1, clamped by Math.min to -1), so
    // one channel must exist before setParameters selects index 0.
    updateChannel(1);
    setParameters(new Property());
  }

  private void initComponents() {
    setLayout(new GridLayout(0, 2, 4, 2));
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    add(cbSignal = box("Signal"));
    add(new JLabel());
    add(new JLabel("Channel:"));
    add(cChannel = combo());
    add(new JLabel("Type:"));
    add(cType = combo("Maxima", "Minima"));
    add(new JLabel("Thickness [px]:"));
    add(tThickness = field("[0-9]*"));
    add(new JLabel("Measure:"));
    add(cStatMode = combo("Intensity", "Z-score"));
    add(new JLabel("Range:"));
    add(tSignal = field(RANGE));
    add(cbWidth = box("Constriction"));
    add(tWidth = field(RANGE));
    add(cbBudding = box("Budding"));
    add(tBudding = field(RANGE));
  }

  private JCheckBox box(String text) {
    JCheckBox c = new JCheckBox(text);
    c.setUI(new MicrobeJCheckBoxUI());
    c.addActionListener(e -> refreshControls(active));
    return c;
  }

  private JComboBox<String> combo(String... items) {
    JComboBox<String> c = new JComboBox<>(items);
    c.setUI(new MicrobeJComboBoxUI());
    return c;
  }

  private JTextField field(String regex) {
    JTextField t = new JTextField();
    t.setUI(new MicrobeJTextUI());
    t.getDocument().addDocumentListener(new JTextFieldListener(t, regex));
    return t;
  }

  /** Offers the first count channels, keeping the chosen one when it still exists. */
  public void updateChannel(int count) {
    // Remembered so the choice survives the model swap; Math.min clamps it, so with index 2 chosen
    // and count 2 the selection becomes index 1.
    int selected = cChannel.getSelectedIndex();
    String[] names = new String[count];
    for (int c = 0; c < count; c++)
      names[c] = "Channel " + (c + 1);
    cChannel.setModel(new DefaultComboBoxModel<>(names));
    cChannel.setSelectedIndex(Math.min(selected, count - 1));
  }

  public void setParameters(Property p) {
    cbSignal.setSelected(p.getB("SEPTUM_SIGNAL", false));
    int channel = p.getI("SEPTUM_CHANNEL_INDEX", 0);
    // A saved channel beyond those offered grows the list to channel + 1 entries, so index 3 with
    // one entry gives four channels and the selection holds.
    if (channel >= cChannel.getItemCount())
      updateChannel(channel + 1);
    cChannel.setSelectedIndex(channel);
    cType.setSelectedIndex(p.getI("SEPTUM_TYPE", 0));
    tThickness.setText(p.getS("SEPTUM_THICKNESS", "1"));
    // The default 1 selects Z-score.
    cStatMode.setSelectedIndex(p.getI("SEPTUM_STAT_MODE", 1));
    // Builds the text "min-max" from the two keys, "0-max" when both are absent.
    tSignal.setText(p.getRange("SEPTUM_SIGNAL_MIN", "SEPTUM_SIGNAL_MAX", "0", "max"));
    cbWidth.setSelected(p.getB("SEPTUM_WIDTH", false));
    tWidth.setText(p.getRange("SEPTUM_WIDTH_MIN", "SEPTUM_WIDTH_MAX", "0", "max"));
    cbBudding.setSelected(p.getB("BUDDING", false));
    tBudding.setText(p.getRange("BUDDING_MIN", "BUDDING_MAX", "0", "max"));
  }

  public void getParameters(Property p) {
    p.set("SEPTUM_SIGNAL", cbSignal.isSelected());
    p.set("SEPTUM_CHANNEL_INDEX", cChannel.getSelectedIndex());
    p.set("SEPTUM_TYPE", cType.getSelectedIndex());
    p.set("SEPTUM_THICKNESS", tThickness.getText());
    p.set("SEPTUM_STAT_MODE", cStatMode.getSelectedIndex());
    // Property.setRange splits the text with Range.toRange and stores both ends as text under the
    // MIN and MAX keys.
    p.setRange("SEPTUM_SIGNAL_MIN", "SEPTUM_SIGNAL_MAX", tSignal.getText());
    p.set("SEPTUM_WIDTH", cbWidth.isSelected());
    p.setRange("SEPTUM_WIDTH_MIN", "SEPTUM_WIDTH_MAX", tWidth.getText());
    p.set("BUDDING", cbBudding.isSelected());
    p.setRange("BUDDING_MIN", "BUDDING_MAX", tBudding.getText());
  }

  public void refreshControls(boolean active) {
    this.active = active;
    // The signal controls need both the panel enabled and Signal checked; each range field below
    // needs its own box as well.
    boolean signal = active && cbSignal.isSelected();
    cbSignal.setEnabled(active);
    cChannel.setEnabled(signal);
    cType.setEnabled(signal);
    tThickness.setEnabled(signal);
    cStatMode.setEnabled(signal);
    tSignal.setEnabled(signal);
    cbWidth.setEnabled(active);
    tWidth.setEnabled(active && cbWidth.isSelected());
    cbBudding.setEnabled(active);
    tBudding.setEnabled(active && cbBudding.isSelected());
  }
}
