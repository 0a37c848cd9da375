package iu.ducret.MicrobeJ;

import ij.gui.Roi;

/** A septum: the line across a cell where Axis finds a division site. */
public class Septum extends Particle {

  public Septum(String name, Roi roi, int position, ImCalibration calibration, Parameter parameter) {
    super(name, roi, position, calibration, parameter);
  }

  @Override
  public String getTitle() {
    return "Septum";
  }
}
