package zalsavel;

public final class CallbackConsumer implements ccd {
  private final cbA callback;

  public CallbackConsumer(cbA callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object value) {
    callback.ˊ(value);
  }
}
