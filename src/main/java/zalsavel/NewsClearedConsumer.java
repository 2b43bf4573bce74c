package zalsavel;

final class NewsClearedConsumer implements Consumer {
    public static final NewsClearedConsumer INSTANCE = new NewsClearedConsumer();

    public NewsClearedConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // A non-Boolean argument throws ClassCastException; null passes through.
        FirebaseUserSync.onNewsCleared((Boolean) obj);
    }
}
