package iu.ducret.MicrobeJ;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node with an icon beside its text.
 */
public class IconNode extends DefaultMutableTreeNode {
  public final ImageIcon icon;

  public IconNode(String text, ImageIcon icon) {
    super(text);
    this.icon = icon;
  }
}
