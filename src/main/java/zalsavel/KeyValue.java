package zalsavel;

/**
 * Mutable key and value pair; both fields are public and can be reassigned.
 */
public class KeyValue<T> {
    public String key;
    public T value;

    public KeyValue(String key2, T value2) {
        this.key = key2;
        this.value = value2;
    }
}
