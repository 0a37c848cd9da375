/*
 * Edits a morphology's intensity profiles as a grid of six controls per row, kept in step with the
 * rows list. The + button appends a default row and the - button drops the last one. setParameters
 * clears the grid and rebuilds one row per PROFILE_i property. getParameters writes the rows back
 * with PROFILE_COUNT. Each row's controls are added to the grid in row order, so the grid's
 * trailing components always belong to the last row.
 */
package iu.ducret.MicrobeJ;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The intensity profiles of a morphology, one row each, written as PROFILE_COUNT and the
 * sub-properties PROFILE_1 to PROFILE_count that ShapeFilter turns into ProfileParameters.
 */
public class ListProfilPanel extends JPanel {
  /**
   * Must equal the header label count and the Row field count, since removeRow strips this many
   * trailing grid components.
   */
  private static final int COLUMNS = 6;
  private final ArrayList<Row> rows = new ArrayList<>();
  private final JPanel pRows;
  private final JButton bAdd, bRemove;
  /**
   * The last enabled state, reapplied whenever rows are added or removed or a combo changes.
   */
  private boolean enabled = true;

  private record Row(JComboBox<String> type, JTextField width, JTextField offset, JComboBox<String> mode,
      JComboBox<String> shape, JTextField shapeSize) {
  }

  public ListProfilPanel(ParameterPanel parent) {
    setLayout(new BorderLayout());
    pRows = new JPanel(new GridLayout(0, COLUMNS, 4, 2));
    for (String title : new String[] {"Profile", "Width [px]", "Offset [px]", "Mode", "Shape", "Size"})
      pRows.add(new JLabel(title));
    JPanel top = new JPanel(new BorderLayout());
    top.add(pRows, BorderLayout.NORTH);
    JScrollPane scroll = new JScrollPane(top);
    scroll.getVerticalScrollBar().setUI(new MicrobeJScrollBarUI());
    scroll.setPreferredSize(new Dimension(480, 150));
    add(scroll, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    bAdd = new JButton("+");
    bRemove = new JButton("-");
    bAdd.setUI(new MicrobeJButtonUI());
    bRemove.setUI(new MicrobeJButtonUI());
    bAdd.addActionListener(e -> addRow(new ProfileParameters(new Property())));
    bRemove.addActionListener(e -> removeRow());
    buttons.add(bAdd);
    buttons.add(bRemove);
    add(buttons, BorderLayout.SOUTH);
  }

  private JComboBox<String> combo(String[] items, int index) {
    JComboBox<String> c = new JComboBox<>(items);
    c.setSelectedIndex(index);
    c.setUI(new MicrobeJComboBoxUI());
    // A combo change reruns refreshControls, so choosing the first shape disables that row's size
    // field.
    c.addActionListener(e -> refreshControls(enabled));
    pRows.add(c);
    return c;
  }

  private JTextField field(int value) {
    JTextField t = new JTextField("" + value);
    t.setUI(new MicrobeJTextUI());
    // The text turns red unless it is an optional minus followed by digits; getParameters still
    // stores it as text.
    t.getDocument().addDocumentListener(new JTextFieldListener(t, "[-]{0,1}[0-9]*"));
    pRows.add(t);
    return t;
  }

  private void addRow(ProfileParameters profile) {
    int type = 0;
    // Maps the stored profile index to its position in PROFILE_INDEX, which is the combo's item
    // order.
    while (Boundary.PROFILE_INDEX[type] != profile.index)
      type++;
    // The order of these six calls sets the column order, matching the header labels.
    rows.add(new Row(combo(Boundary.PROFILE_NAME, type), field(profile.width), field(profile.offset),
        combo(new String[] {"Mean", "Maximum"}, profile.mode), combo(Boundary.PROFILE_SHAPE, profile.shape),
        field(profile.shapeSize)));
    pRows.revalidate();
    refreshControls(enabled);
  }

  private void removeRow() {
    // Needs at least one row; bRemove is disabled while rows is empty.
    rows.remove(rows.size() - 1);
    for (int i = 0; i < COLUMNS; i++)
      pRows.remove(pRows.getComponentCount() - 1);
    pRows.revalidate();
    pRows.repaint();
    refreshControls(enabled);
  }

  public void setParameters(Property p) {
    // Removes rows one at a time so the grid loses their controls too.
    while (!rows.isEmpty())
      removeRow();
    // Rows are read one-based from PROFILE_1 to PROFILE_count; a missing count gives no rows.
    int count = p.getI("PROFILE_COUNT", 0);
    for (int i = 1; i <= count; i++)
      addRow(new ProfileParameters(p.getP("PROFILE_" + i)));
  }

  public void getParameters(Property p) {
    p.set("PROFILE_COUNT", rows.size());
    for (int i = 0; i < rows.size(); i++) {
      Row row = rows.get(i);
      Property q = new Property();
      // Stores the profile index, not the combo position: position 2 is saved as PROFILE_INDEX[2].
      q.set("INDEX", Boundary.PROFILE_INDEX[row.type.getSelectedIndex()]);
      q.set("WIDTH", row.width.getText());
      q.set("OFFSET", row.offset.getText());
      q.set("MODE", row.mode.getSelectedIndex());
      q.set("SHAPE", row.shape.getSelectedIndex());
      q.set("SHAPE_SIZE", row.shapeSize.getText());
      p.set("PROFILE_" + (i + 1), q);
    }
  }

  public void refreshControls(boolean enabled) {
    this.enabled = enabled;
    for (Row row : rows) {
      row.type.setEnabled(enabled);
      row.width.setEnabled(enabled);
      row.offset.setEnabled(enabled);
      row.mode.setEnabled(enabled);
      row.shape.setEnabled(enabled);
      // The size only applies when a shape other than the first entry is chosen.
      row.shapeSize.setEnabled(enabled && row.shape.getSelectedIndex() > 0);
    }
    bAdd.setEnabled(enabled);
    bRemove.setEnabled(enabled && !rows.isEmpty());
  }
}
