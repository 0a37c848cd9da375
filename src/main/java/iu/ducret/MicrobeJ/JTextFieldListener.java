/*
 * Colours a text field's text red while its whole content fails the pattern, and back to the
 * starting colour once it matches; the caller must register it on the field's document.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Shows the text of a field in red while it does not match the whole pattern.
 */
public class JTextFieldListener implements DocumentListener {
  private final JTextField field;
  private final Pattern pattern;
  private final Color normal;

  public JTextFieldListener(JTextField field, String pattern) {
    this.field = field;
    this.pattern = Pattern.compile(pattern);
    // The colour at construction is the one restored on a match.
    this.normal = field.getForeground();
  }

  /**
   * Runs only on edits, so the initial text is not checked; matches() needs the whole text to fit,
   * so with "[0-9]*" the text "12a" is red.
   */
  private void check() {
    field.setForeground(pattern.matcher(field.getText()).matches() ? normal : Color.RED);
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    check();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    check();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    check();
  }
}
