package zalsavel;

/**
 * Runs the failure callback through runOnUi with the pack count error.
 */
final class FailOfferTask implements Runnable {
  private final AbstractOfferProvider provider;
  private final Throwable error;

  public FailOfferTask(AbstractOfferProvider provider, Throwable error) {
    this.provider = provider;
    this.error = error;
  }

  @Override public void run() {
    provider.notifyFailed(error);
  }
}
