/*
 * Int-keyed value storage; getValue's result type is inferred at each call site.
 */
package zalsavel;

public interface ValueStore {
    void setValue(int key, Object value);

    <T> T getValue(int key);
}
