package zalsavel;

public final class ConstantTrue<T, R> implements Function2<T, R> {
    public static final ConstantTrue INSTANCE = new ConstantTrue();

    ConstantTrue() {
    }

    /**
     * Ignores the values and always returns true. A null array throws.
     */
    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((Object[]) obj, "it");
        return Boolean.valueOf(true);
    }
}
