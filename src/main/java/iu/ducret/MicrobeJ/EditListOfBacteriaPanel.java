package iu.ducret.MicrobeJ;

/** The particle table of a bacteria list, with the morphology that accepted each one. */
public class EditListOfBacteriaPanel extends EditListPanel {

  public EditListOfBacteriaPanel(ListOfBacteria list, boolean allowEdition) {
    super(list, allowEdition);
  }

  @Override
  protected String[] getColumns() {
    return new String[] {"Name", "Position", "Morphology"};
  }

  @Override
  protected Object[] getRow(Particle p, int position) {
    return new Object[] {p.getName(), position + 1, p.isAccepted() ? String.valueOf(p.category) : "rejected"};
  }
}
