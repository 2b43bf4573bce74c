/*
 * Keeps one value of type T, fixed at construction, behind the BackupTypeToken interface.
 */
package zalsavel;

final class ValueHolder<T> implements BackupTypeToken<T> {
    private final T value;

    ValueHolder(T value) {
        this.value = value;
    }
}
