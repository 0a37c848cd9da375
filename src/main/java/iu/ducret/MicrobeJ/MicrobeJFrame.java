package iu.ducret.MicrobeJ;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/** The main frame of one image (titled with it): it shows a parameters panel. */
public class MicrobeJFrame extends JFrame {
  public MicrobeJFrame(ImPlus image) {
    super(image.getTitle());
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  /** Shows the panel (a Component) as the frame's content; its option windows close with the frame. */
  public void setPanel(ParameterPanel panel) {
    getContentPane().removeAll();
    getContentPane().add((Component) panel);
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        panel.close();
      }
    });
    pack();
    setVisible(true);
  }
}
