package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Forwards every Throwable it receives to the owner's onPackCountError.
 */
final class ErrorConsumer5 implements Consumer<Throwable> {
    private final AbstractOfferProvider owner;

    public ErrorConsumer5(AbstractOfferProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable value) {
        this.owner.onPackCountError(value);
    }
}
