package zalsavel;

/**
 * Passes both arguments of ˋ unchanged to the wrapped function's ॱ.
 */
public final class Function2Consumer implements cbZ {
    private final cfL function;

    public Function2Consumer(cfL function2) {
        this.function = function2;
    }

    @Override
    public final void ˋ(Object first, Object second) {
        this.function.ॱ(first, second);
    }
}
