package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Forwards every Integer it receives to the owner's onPackCount.
 */
final class IntegerConsumer implements Consumer<Integer> {
    private final AbstractOfferProvider owner;

    public IntegerConsumer(AbstractOfferProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Integer value) {
        this.owner.onPackCount(value);
    }
}
