package iu.ducret.MicrobeJ;

import ij.IJ;
import ij.plugin.PlugIn;

/** The Plugins menu command: opens the bacteria detection settings of the active image. */
public class BacteriaDetection implements PlugIn {

  @Override
  public void run(String arg) {
    ImPlus image = ImPlus.getImPlus(IJ.getImage());
    Property p = new Property();
    p.setImage(image);
    MicrobeJFrame frame = new MicrobeJFrame(image);
    frame.setPanel(new ListOfBacteria(p).getParametersPanel(frame));
  }
}
