package zalsavel;

/**
 * Holds one value of type T; written from its subclass FileSource, which passes the value to this constructor.
 */
public class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
