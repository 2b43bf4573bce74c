package zalsavel;

final class BooleanMapper implements MapFunction {
    private final Observable2 source;

    public BooleanMapper(Observable2 source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object
                                      x) {
        // Throws ClassCastException unless each emitted item is a Boolean.
        return FirebaseAccount.continueWith(this.source, (Boolean) x);
    }
}
