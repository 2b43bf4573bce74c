package zalsavel;

/**
 * The Optional that holds a value.
 */
public final class Present<T> extends Optional<T> {
    private final T value;

    Present(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}
