/*
 * Edits a list of rows, each with a title, a criterium and, on a coloured panel, a colour, and
 * stores them in a Property as parallel arrays under keys built from the prefix. setParameters
 * removes every row and rebuilds from the arrays; getParameters writes the current texts and
 * colours back. Each row adds two or three cells to one grid after the header labels, and
 * removeRow strips that many cells from the end, so the rows list and the grid stay in step. The
 * enabled state is kept in a field so that rows added later follow the last refreshControls call.
 */
package iu.ducret.MicrobeJ;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * A list of types (or flags): each row has a title, a criterium and, when the panel has colours,
 * a colour. They are stored as arrays under prefix_TITLE (the title key given), prefix_CRITERIUM
 * and prefix_COLOR; ShapeFilter reads TYPE_TITLE, TYPE_CRITERIUM and TYPE_COLOR.
 */
public class TypePanel extends JPanel {
  /**
   * prefix already ends with an underscore, added in the constructor: "TYPE" with titleKey "TITLE"
   * gives the key "TYPE_TITLE".
   */
  private final String prefix, titleKey;
  private final boolean colored;
  private final ArrayList<Row> rows = new ArrayList<>();
  private final JPanel pRows;
  private final JButton bAdd, bRemove;
  /**
   * One popup is shared by every criterium field; getInvoker tells the menu items which field was
   * right-clicked.
   */
  private final JPopupMenu names = new JPopupMenu();
  private Color mainColor = Color.white;
  /**
   * Last state given to refreshControls, which addRow and removeRow reapply so that new rows and
   * the remove button match it.
   */
  private boolean enabled = true;

  /**
   * color is null when the panel is not coloured.
   */
  private record Row(JTextField title, JTextField criterium, ColorSelector color) {
  }

  public TypePanel(ParameterPanel parent) {
    this(parent, "TYPE", "TITLE");
  }

  public TypePanel(ParameterPanel parent, String prefix, String titleKey) {
    this(parent, prefix, titleKey, true);
  }

  public TypePanel(ParameterPanel parent, String prefix, String titleKey, boolean colored) {
    this.prefix = prefix + "_";
    this.titleKey = titleKey;
    this.colored = colored;
    setLayout(new BorderLayout());
    // The column count equals the cells added per row, so each row wraps onto its own grid line;
    // zero rows lets the grid grow without limit.
    pRows = new JPanel(new GridLayout(0, colored ? 3 : 2, 4, 2));
    // Header keeps the first letter and lowercases the rest ("TITLE" gives "Title"); an empty
    // titleKey would throw at charAt(0).
    pRows.add(new JLabel(titleKey.charAt(0) + titleKey.substring(1).toLowerCase()));
    pRows.add(new JLabel("Criterium"));
    if (colored)
      pRows.add(new JLabel("Color"));
    JPanel top = new JPanel(new BorderLayout());
    top.add(pRows, BorderLayout.NORTH);
    JScrollPane scroll = new JScrollPane(top);
    scroll.getVerticalScrollBar().setUI(new MicrobeJScrollBarUI());
    scroll.setPreferredSize(new Dimension(360, 150));
    add(scroll, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    bAdd = new JButton("+");
    bRemove = new JButton("-");
    bAdd.setUI(new MicrobeJButtonUI());
    bRemove.setUI(new MicrobeJButtonUI());
    // Rows added by the button start with empty texts and the current main colour.
    bAdd.addActionListener(e -> addRow("", "", mainColor));
    bRemove.addActionListener(e -> removeRow());
    buttons.add(bAdd);
    buttons.add(bRemove);
    add(buttons, BorderLayout.SOUTH);
  }

  private void addRow(String title, String criterium, Color color) {
    JTextField tTitle = new JTextField(title), tCriterium = new JTextField(criterium);
    tTitle.setUI(new MicrobeJTextUI());
    tCriterium.setUI(new MicrobeJTextUI());
    // The criterium text is checked against this allowed-character pattern as it is typed.
    tCriterium.getDocument().addDocumentListener(new JTextFieldListener(tCriterium, "[A-Za-z0-9_;+-/<>=.]+"));
    tCriterium.setComponentPopupMenu(names);
    pRows.add(tTitle);
    pRows.add(tCriterium);
    ColorSelector selector = null;
    if (colored) {
      JButton b = new JButton();
      b.setUI(new MicrobeJButtonUI());
      pRows.add(b);
      selector = new ColorSelector(b);
      selector.setColor(color);
    }
    // The row is recorded after its cells are added, so index i in rows matches the i-th row of
    // the grid.
    rows.add(new Row(tTitle, tCriterium, selector));
    pRows.revalidate();
    refreshControls(enabled);
  }

  private void removeRow() {
    // The list must not be empty here: the remove button is disabled with no rows, and
    // setParameters calls this only while rows remain.
    rows.remove(rows.size() - 1);
    // Removes the last three cells (or two) from the grid, which are this row's, leaving the
    // header labels in place.
    for (int i = colored ? 3 : 2; i > 0; i--)
      pRows.remove(pRows.getComponentCount() - 1);
    pRows.revalidate();
    // revalidate lays the grid out again; repaint clears the area the removed cells left.
    pRows.repaint();
    refreshControls(enabled);
  }

  /** The property names offered, on a right click in a criterium, for insertion at the caret. */
  public void setAutoTextField(ArrayList<String> list) {
    // Replaces any earlier list of names.
    names.removeAll();
    // Each item replaces the selected text of the field that opened the menu with its name, or
    // inserts it at the caret when nothing is selected.
    for (String name : list)
      names.add(name).addActionListener(e -> ((JTextField) names.getInvoker()).replaceSelection(name));
  }

  public void setColor(int index, Color color) {
    // Indexes past the last row are ignored.
    if (index < rows.size())
      rows.get(index).color.setColor(color);
  }

  /** The colour given to new rows. */
  public void setMainColor(Color color) {
    mainColor = color;
  }

  public void setParameters(Property p) {
    // Missing keys read as empty arrays, which leaves the panel with no rows.
    String[] titles = (String[]) p.get(prefix + titleKey, new String[0]);
    String[] criteria = (String[]) p.get(prefix + "CRITERIUM", new String[0]);
    Color[] colors = (Color[]) p.get(prefix + "COLOR", new Color[0]);
    // Clears every current row before loading so that rows are not appended to old ones.
    while (!rows.isEmpty())
      removeRow();
    // The loop runs over the titles, so the criteria array, and on a coloured panel the colours
    // array, must be at least as long or indexing throws.
    for (int i = 0; i < titles.length; i++)
      addRow(titles[i], criteria[i], colored ? colors[i] : null);
  }

  public void getParameters(Property p) {
    // A panel with no rows writes empty arrays.
    String[] titles = new String[rows.size()], criteria = new String[rows.size()];
    Color[] colors = new Color[rows.size()];
    for (int i = 0; i < titles.length; i++) {
      titles[i] = rows.get(i).title.getText();
      criteria[i] = rows.get(i).criterium.getText();
      if (colored)
        colors[i] = rows.get(i).color.getColor();
    }
    p.set(prefix + titleKey, titles);
    p.set(prefix + "CRITERIUM", criteria);
    // An uncoloured panel leaves the colour key as it was.
    if (colored)
      p.set(prefix + "COLOR", colors);
  }

  public void refreshControls(boolean enabled) {
    this.enabled = enabled;
    for (Row row : rows) {
      row.title.setEnabled(enabled);
      row.criterium.setEnabled(enabled);
      if (colored)
        row.color.setEnabled(enabled);
    }
    bAdd.setEnabled(enabled);
    // Remove is offered only when there is a row to remove.
    bRemove.setEnabled(enabled && !rows.isEmpty());
  }
}
