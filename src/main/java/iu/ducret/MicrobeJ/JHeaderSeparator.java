/*
 * A popup-menu separator type that adds no behaviour of its own.
 */
package iu.ducret.MicrobeJ;

import javax.swing.JPopupMenu;

public class JHeaderSeparator extends JPopupMenu.Separator {
}
