package zalsavel;

/**
 * Relays each value to the emitter's onNext.
 */
final class SuccessAdapter implements Consumer2 {
  private final ValueEmitter emitter;

  public SuccessAdapter(ValueEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void accept(Object v) {
    // Each value is passed through unchanged.
    this.emitter.onNext(v);
  }
}
