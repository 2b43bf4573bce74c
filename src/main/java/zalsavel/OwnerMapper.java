package zalsavel;

final class OwnerMapper implements MapFunction {
    private final FirebaseAccount owner;

    public OwnerMapper(FirebaseAccount x) {
        this.owner = x;
    }

    @Override
    public final Object apply(Object
                                      x) {
        // Throws ClassCastException unless each emitted item is an OptionalValue.
        return FirebaseAccount.mapOptional(owner, (OptionalValue) x);
    }
}
