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
    GiftController.access$5600(runner, action, (Throwable)error);
  }
}
