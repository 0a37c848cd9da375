package iu.ducret.MicrobeJ;

/** A bud: the neck of a budding cell, taken from the septum found there. */
public class Bud extends Particle {

  public Bud(Septum septum) {
    super(septum.getMode(), septum);
  }

  @Override
  public String getTitle() {
    return "Bud";
  }
}
