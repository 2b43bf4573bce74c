package zalsavel;

/**
 * Sends forced-list errors to FavoriteForcedPresenter.handleForcedError.
 */
final class AdvancedQueryErrorConsumer implements Consumer2 {
    public final static AdvancedQueryErrorConsumer INSTANCE = new AdvancedQueryErrorConsumer();

    public AdvancedQueryErrorConsumer() {
    }

    @Override
    public final void accept(Object value) {
        FavoriteForcedPresenter.handleForcedError((Throwable) value);
    }
}
