package iu.ducret.MicrobeJ;

/**
 * Told by a NotifyingThread when its work starts, is interrupted and ends.
 */
public interface ThreadListener {

  void threadStarted(Thread thread);

  void threadCompleted(Thread thread);

  void threadInterrupted(Thread thread);
}
