package iu.ducret.MicrobeJ;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JButton;

/**
 * Makes a button hold several tools: the wheel over it steps through them, and a click runs
 * action with the index of the tool shown.
 */
public abstract class JButtonWheelListener implements MouseWheelListener, ActionListener {
  private final JButton button;
  private final EditTool[] tools;
  private int index;

  public JButtonWheelListener(JButton button, EditTool[] tools) {
    this.button = button;
    this.tools = tools;
    button.addActionListener(this);
    setTool(0);
  }

  private void setTool(int i) {
    index = i;
    button.setIcon(tools[i].icon);
    button.setToolTipText(tools[i].tooltip);
    button.setText(tools[i].text);
  }

  @Override
  public void mouseWheelMoved(MouseWheelEvent e) {
    setTool(Math.floorMod(index + e.getWheelRotation(), tools.length));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    action(index);
  }

  public abstract void action(int index);
}
