package zalsavel;

import io.reactivex.functions.Consumer;

final class RetryOnErrorConsumer implements Consumer {
  private final GiftController runner;

  private final Runnable action;

  public RetryOnErrorConsumer(GiftController runner, Runnable action) {
    this.runner = runner;
    this.action = action;
  }

  @Override
  public void accept(Object error) {
    // A failed request falls back to the local ad check, then runs the follow-up action.
    GiftController.LOGGER.error((Throwable) error, "gift request failed");
    runner.checkGiftAd();
    if (action != null) {
      action.run();
    }
  }
}
