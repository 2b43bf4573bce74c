package zalsavel;

/**
 * Error fallback for hasCoupon: any throwable becomes false.
 */
final class ErrorFalseSupplier implements Function {
    public static final ErrorFalseSupplier INSTANCE = new ErrorFalseSupplier();

    public ErrorFalseSupplier() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.FALSE;
    }
}
