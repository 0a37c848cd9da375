package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JTextField;

import org.junit.Test;

public class JTextFieldListenerTest {

  @Test
  public void wrongRangeIsFlaggedUntilCorrected() {
    JTextField area = new JTextField("0-max");
    Color normal = area.getForeground();
    // The range pattern MorphologyPanel puts on its attribute fields.
    area.getDocument().addDocumentListener(new JTextFieldListener(area,
        "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
    area.setText("abc");
    assertEquals(Color.RED, area.getForeground());
    area.setText("10-20.5");
    assertEquals(normal, area.getForeground());
  }
}
