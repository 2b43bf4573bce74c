/*
 * Runnable that carries a pack count to the provider's notifyCompleted so the call can be posted
 * to the main thread.
 */
package zalsavel;

final class CompleteOfferTask implements Runnable {
  private final AbstractOfferProvider provider;
  private final Integer result;

  public CompleteOfferTask(AbstractOfferProvider provider, Integer result) {
    this.provider = provider;
    this.result = result;
  }

  @Override public void run() {
    provider.notifyCompleted(result);
  }
}
