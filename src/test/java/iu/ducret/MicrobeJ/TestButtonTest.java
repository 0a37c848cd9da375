/*
 * Checks two helpers behind a morphology's test button. JButtonWheelListener swaps the button's
 * icon and tooltip among EditTools on wheel turns and passes the current tool's index to action on
 * each click. NotifyingThread tells its listeners when its run starts, when it is interrupted and
 * when it completes.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.junit.Test;

/** The test button of a morphology: tools chosen by the wheel, a run told to its listener. */
public class TestButtonTest {

  @Test
  public void wheelCyclesToolsAndClickRunsCurrent() {
    JButton b = new JButton();
    // Blank 4 x 4 icons: only their identity matters, through assertSame below.
    EditTool[] tools = {new EditTool(new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB)), "one", ""),
        new EditTool(new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB)), "all", "")};
    ArrayList<Integer> runs = new ArrayList<>();
    JButtonWheelListener l = new JButtonWheelListener(b, tools) {
      @Override
      public void action(int i) {
        runs.add(i);
      }
    };
    b.addMouseWheelListener(l);
    // A click before any wheel turn runs tool 0.
    b.doClick();
    // One unit of rotation moves to tool 1; the same turn from the last tool wraps back to tool 0,
    // which gives the runs [0, 1, 0].
    b.dispatchEvent(new MouseWheelEvent(b, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
        MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
    assertSame(tools[1].icon, b.getIcon());
    assertEquals("all", b.getToolTipText());
    b.doClick();
    b.dispatchEvent(new MouseWheelEvent(b, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
        MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
    b.doClick();
    assertEquals("[0, 1, 0]", runs.toString());
  }

  @Test
  public void threadTellsStartEndAndInterruption() throws Exception {
    // StringBuffer is synchronized: the listeners append from the running thread while the test
    // thread reads the log.
    StringBuffer log = new StringBuffer();
    ThreadListener l = new ThreadListener() {
      public void threadStarted(Thread t) {
        log.append("started ");
      }

      public void threadCompleted(Thread t) {
        log.append("completed" + (t.isInterrupted() ? "(interrupted) " : " "));
      }

      public void threadInterrupted(Thread t) {
        log.append("interrupted ");
      }
    };
    NotifyingThread t = new NotifyingThread(() -> {});
    t.addListener(l);
    t.start();
    t.join();
    assertEquals("started completed ", log.toString());
    log.setLength(0);
    t = new NotifyingThread(() -> {
      while (!Thread.currentThread().isInterrupted()) Thread.yield();
    });
    t.addListener(l);
    t.start();
    while (log.length() == 0) Thread.sleep(1);
    t.interrupt();
    t.join();
    // Interruption is reported before completion, and the thread's interrupted flag is still set
    // when completion is reported.
    assertEquals("started interrupted completed(interrupted) ", log.toString());
  }
}
