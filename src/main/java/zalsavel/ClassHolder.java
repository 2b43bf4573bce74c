/*
 * ModelBase subclass that wraps one mutable Class reference for its type parameter.
 */
package zalsavel;

public final class ClassHolder<T> extends ModelBase {
    public Class<T> clazz;

    public ClassHolder(Class<T> clazz) {
        this.clazz = clazz;
    }
}
