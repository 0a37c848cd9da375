package iu.ducret.MicrobeJ;

import java.util.ArrayList;

/**
 * A thread that tells its listeners when its Runnable starts and ends. An interrupted run is
 * reported by threadInterrupted, then threadCompleted, while isInterrupted() still holds.
 */
public class NotifyingThread extends Thread {
  private final ArrayList<ThreadListener> listeners = new ArrayList<>();

  public NotifyingThread(Runnable runnable) {
    super(runnable);
  }

  public void addListener(ThreadListener listener) {
    listeners.add(listener);
  }

  @Override
  public void run() {
    for (ThreadListener l : listeners) l.threadStarted(this);
    try {
      super.run();
    } finally {
      if (isInterrupted()) for (ThreadListener l : listeners) l.threadInterrupted(this);
      for (ThreadListener l : listeners) l.threadCompleted(this);
    }
  }
}
