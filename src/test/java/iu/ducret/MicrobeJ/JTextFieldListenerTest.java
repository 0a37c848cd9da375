/*
 * Reads MorphologyPanel's private area field by reflection and checks that invalid text turns it
 * red and that a valid range restores its original foreground.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.lang.reflect.Field;

import javax.swing.JTextField;

import org.junit.Test;

public class JTextFieldListenerTest {

  @Test
  public void wrongAreaRangeIsFlaggedUntilCorrected() throws Exception {
    Field f = MorphologyPanel.class.getDeclaredField("FilterArea1");
    f.setAccessible(true);
    JTextField area = (JTextField) f.get(new MorphologyPanel(null, "m"));
    Color normal = area.getForeground();
    area.setText("abc");
    assertEquals(Color.RED, area.getForeground());
    area.setText("10-20.5");
    assertEquals(normal, area.getForeground());
  }
}
