package zalsavel;

/**
 * Drops checkAutoDeleteData save errors without logging them.
 */
final class NoOpErrorConsumer implements Consumer2<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
    }
}
