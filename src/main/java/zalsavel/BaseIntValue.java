/*
 * Abstract base holding one immutable int, set once through subclass constructors.
 */
package zalsavel;

public abstract class BaseIntValue {
    public final int value;

    public BaseIntValue(int value) {
        this.value = value;
    }
}
