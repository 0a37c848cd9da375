/*
 * Lists every particle of a ListOfParticle in a read-only table, one row per particle, walking the
 * positions in the key order of its particle map. Subclasses pick the columns and cells through
 * getColumns and getRow, which the constructor calls. With edition allowed, a Remove button
 * deletes the selected rows from the table and from the list.
 */
package iu.ducret.MicrobeJ;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** A table of the particles of a list, by name and position; with edition, selected rows can be removed. */
public class EditListPanel extends JPanel {
  /**
   * Parallel to the model rows: index i holds the particle and position of row i.
   */
  private final ArrayList<Particle> rows = new ArrayList<Particle>();
  private final ArrayList<Integer> positions = new ArrayList<Integer>();
  final JTable table;

  public EditListPanel(final ListOfParticle list, boolean allowEdition) {
    super(new BorderLayout());
    DefaultTableModel model = new DefaultTableModel(getColumns(), 0) {
      @Override
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    for (int position : list.particles.keySet())
      for (Particle p : list.particles.get(position)) {
        rows.add(p);
        positions.add(position);
        model.addRow(getRow(p, position));
      }
    table = new JTable(model);
    add(new JScrollPane(table), BorderLayout.CENTER);
    if (allowEdition) {
      JButton remove = new JButton("Remove");
      remove.addActionListener(e -> {
        int[] selected = table.getSelectedRows();
        // Removes the last selected row first, so no removal shifts a row still to remove.
        for (int i = selected.length - 1; i >= 0; i--) {
          list.remove(positions.remove(selected[i]), rows.remove(selected[i]));
          model.removeRow(selected[i]);
        }
      });
      add(remove, BorderLayout.SOUTH);
    }
  }

  protected String[] getColumns() {
    return new String[] {"Name", "Position"};
  }

  /** The position is shown one-based. */
  protected Object[] getRow(Particle p, int position) {
    return new Object[] {p.getName(), position + 1};
  }
}
