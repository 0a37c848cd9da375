/*
 * A Swing combo box subclass with no added members, so it behaves exactly as JComboBox.
 */
package iu.ducret.MicrobeJ;

import javax.swing.JComboBox;

public class AutoComboBox<E> extends JComboBox<E> {
}
