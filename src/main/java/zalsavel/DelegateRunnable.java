/*
 * Runnable that calls shutdown on the SupportService it was built with, each time it runs.
 */
package zalsavel;

final class DelegateRunnable implements Runnable {

  private final SupportService service;

  DelegateRunnable(SupportService service) {
    this.service = service;
  }

  @Override
  public final void run() {
    this.service.shutdown();
  }
}
