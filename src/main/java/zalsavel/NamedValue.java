package zalsavel;

/**
 * A value with a name; written from its subclass NamedBoolean, which passes both to this constructor.
 */
class NamedValue<T> {
    final String name;
    final T value;

    NamedValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
