/*
 * Runnable that calls update(3) on its StateMonitor each time it runs.
 */
package zalsavel;

final class StateUpdateTask implements Runnable {
   private final StateMonitor monitor;

   StateUpdateTask(final StateMonitor monitor) {
      super();
      this.monitor = monitor;
   }

   @Override
   public final void run() {
      this.monitor.update(3);
   }
}
