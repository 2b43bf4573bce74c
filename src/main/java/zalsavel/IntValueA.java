/*
 * BaseIntValue subtype that adds nothing; its int goes straight to the base.
 */
package zalsavel;

public final class IntValueA extends BaseIntValue {
    public IntValueA(int value) {
        super(value);
    }
}
