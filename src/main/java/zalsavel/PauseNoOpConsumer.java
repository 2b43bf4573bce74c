package zalsavel;

/**
 * Ignores loadNewChapterData's result; the changes happen in its combiner.
 */
final class PauseNoOpConsumer implements Consumer2<Boolean> {
    public static final PauseNoOpConsumer INSTANCE = new PauseNoOpConsumer();

    @Override
    public final void accept(Boolean value) {
    }
}
