/*
 * AbstractSource subtype carrying a single immutable int value.
 */
package zalsavel;

public final class IntValueB extends AbstractSource {
    public final int value;

    public IntValueB(int value) {
        this.value = value;
    }
}
