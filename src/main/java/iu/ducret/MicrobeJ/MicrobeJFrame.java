package iu.ducret.MicrobeJ;

import java.awt.Component;

import javax.swing.JFrame;

/** The main frame of one image (titled with it): it shows a parameters panel. */
public class MicrobeJFrame extends JFrame {
  public MicrobeJFrame(ImPlus image) {
    super(image.getTitle());
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  /** Shows the panel (a Component) as the frame's content. */
  public void setPanel(ParameterPanel panel) {
    getContentPane().removeAll();
    getContentPane().add((Component) panel);
    pack();
    setVisible(true);
  }
}
