/*
 * Edits the bacteria detection settings: a top row of channel, method, background, range,
 * tolerance and scale controls, above a scrolled vertical stack of MorphologyPanels. setParameters
 * rebuilds the stack from NB_MORPHOLOGY and morphology_i. getParameters writes the detection keys,
 * then each panel's Property under those same keys. The method choice is spread over three keys:
 * TOLERANCE present means Maxima, THRESHOLD_MANUAL means Manual, and otherwise THRESHOLD_METHOD
 * names an AutoThresholder method.
 */
package iu.ducret.MicrobeJ;

import ij.process.AutoThresholder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Detection settings for bacteria: a row of detection controls (channel, automatic or manual
 * threshold or maxima, background, scale) above one MorphologyPanel per morphology.
 */
public class BacteriaPanel extends JPanel implements ParameterPanel {
  private static final String MANUAL = "Manual", MAXIMA = "Maxima";
  private final ImPlus image;
  private final JComboBox<String> cChannel = new JComboBox<>();
  /**
   * The two extra entries follow the AutoThresholder method names.
   */
  private final JComboBox<String> cMethod = new JComboBox<>(ArrayUtils.addAll(AutoThresholder.getMethods(), MANUAL, MAXIMA));
  private final JComboBox<String> cBackground = new JComboBox<>(new String[]{"Dark background", "Bright background"});
  private final JTextField tRange = new JTextField(6), tTolerance = new JTextField(3), tScale = new JTextField(2);
  private final JPanel pMorphology = new JPanel();
  private final ArrayList<MorphologyPanel> morphologies = new ArrayList<>();

  public BacteriaPanel(MicrobeJFrame frame, ImPlus image) {
    super(new BorderLayout());
    this.image = image;
    // Labels count from 1, while CHANNEL stores the zero-based index; without an image there is a
    // single entry.
    for (int c = 1; c <= (image != null ? image.nbChannel : 1); c++)
      cChannel.addItem("Channel " + c);
    cMethod.addActionListener(e -> refreshControls());
    JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
    row.add(cChannel);
    row.add(cMethod);
    row.add(cBackground);
    row.add(new JLabel("Range:"));
    row.add(tRange);
    row.add(new JLabel("Tolerance:"));
    row.add(tTolerance);
    row.add(new JLabel("Scale:"));
    row.add(tScale);
    add(row, BorderLayout.NORTH);
    pMorphology.setLayout(new BoxLayout(pMorphology, BoxLayout.Y_AXIS));
    add(new JScrollPane(pMorphology), BorderLayout.CENTER);
  }

  /** Loads the detection keys, then one morphology per morphology_i (or p itself when none). */
  @Override
  public void setParameters(Property p) {
    cChannel.setSelectedIndex(p.getI("CHANNEL", 0));
    // TOLERANCE is checked first, so a Property holding it with THRESHOLD_MANUAL true shows
    // Maxima. A method name not in the list leaves the selection unchanged, as JComboBox does for
    // a non-editable box.
    cMethod.setSelectedItem(p.contains("TOLERANCE") ? MAXIMA
        : p.getB("THRESHOLD_MANUAL", false) ? MANUAL : p.getS("THRESHOLD_METHOD", "Default"));
    tRange.setText(p.getRange("THRESHOLD_MIN", "THRESHOLD_MAX", "0", "max"));
    tScale.setText(p.getS("THRESHOLD_SCALE", "1"));
    cBackground.setSelectedIndex(p.getB("DARK_BACKGROUND", true) ? 0 : 1);
    tTolerance.setText(p.getS("TOLERANCE", "0"));
    // total is at least 1: with NB_MORPHOLOGY 3, panels read morphology_0 to morphology_2; without
    // it, one panel reads p itself.
    int n = p.getI("NB_MORPHOLOGY", 0), total = Math.max(n, 1);
    // The old panels are closed before the list and the stack drop them.
    close();
    morphologies.clear();
    pMorphology.removeAll();
    for (int i = 0; i < total; i++) {
      MorphologyPanel m = new MorphologyPanel(this, "Morphology");
      m.setParameters(n > 0 ? p.getP("morphology_" + i) : p);
      morphologies.add(m);
      pMorphology.add(m);
      // One-based place among total.
      m.setIndex(i + 1, total);
      m.setImage(image);
      // Units and septum channels come from the image only when there is one.
      if (image != null) {
        m.setUnits(image.getShortLengthUnit());
        m.refreshSeptumChannel(image.nbChannel);
      }
    }
    // revalidate lays out the rebuilt stack.
    refreshControls();
    revalidate();
  }

  @Override
  public Property getParameters() {
    return getParameters(null);
  }

  /** The detection keys and every morphology under NB_MORPHOLOGY and morphology_i. */
  @Override
  public Property getParameters(Property p) {
    p = getDetectionParameters(p);
    // The count lets setParameters rebuild the same number of panels.
    p.set("NB_MORPHOLOGY", morphologies.size());
    for (int i = 0; i < morphologies.size(); i++)
      p.set("morphology_" + i, morphologies.get(i).getParameters());
    return p;
  }

  /** TOLERANCE is written only with maxima detection: its presence is what selects it. */
  public Property getDetectionParameters(Property p) {
    // With null a new Property is made; otherwise p is filled in place and returned.
    p = p == null ? new Property() : p;
    p.set("CHANNEL", cChannel.getSelectedIndex());
    p.set("DARK_BACKGROUND", isDarkBackground());
    Object method = cMethod.getSelectedItem();
    p.set("THRESHOLD_MANUAL", MANUAL.equals(method));
    p.setRange("THRESHOLD_MIN", "THRESHOLD_MAX", tRange.getText());
    p.set("THRESHOLD_SCALE", tScale.getText());
    if (MAXIMA.equals(method)) {
      p.set("TOLERANCE", tTolerance.getText());
    } else {
      // Removal matters when p is reused, since a stale TOLERANCE would turn the method back to
      // Maxima on reload. THRESHOLD_METHOD is written only for automatic methods, so Manual keeps
      // any earlier value.
      p.remove("TOLERANCE");
      if (!MANUAL.equals(method))
        p.set("THRESHOLD_METHOD", method);
    }
    return p;
  }

  @Override
  public void close() {
    morphologies.forEach(MorphologyPanel::close);
  }

  @Override
  public boolean isDarkBackground() {
    return cBackground.getSelectedIndex() == 0;
  }

  @Override
  public void refreshControls() {
    // This only enables or disables the fields; their text stays.
    tRange.setEnabled(MANUAL.equals(cMethod.getSelectedItem()));
    tTolerance.setEnabled(MAXIMA.equals(cMethod.getSelectedItem()));
  }
}
