package zalsavel;

/**
 * Relays each value to the emitter's onError.
 */
final class ErrorAdapter implements Consumer2 {
  public ErrorAdapter(ValueEmitter emitter) {
    this.emitter = emitter;
  }

  private final ValueEmitter emitter;

  @Override
  public final void accept(Object v) {
    // The value must be a Throwable. Anything else throws ClassCastException.
    this.emitter.onError((Throwable) v);
  }
}
