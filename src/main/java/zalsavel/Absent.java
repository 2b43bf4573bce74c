package zalsavel;

/**
 * The Optional that holds no value; get() fails.
 */
public final class Absent<T> extends Optional<T> {
    Absent() {
    }

    @Override
    public T get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public boolean isPresent() {
        return false;
    }
}
