/*
 * BaseIntValue subtype pairing its int with a Boolean flag that may be null.
 */
package zalsavel;

public final class TaggedBoolean extends BaseIntValue {
    public final Boolean flag;

    public TaggedBoolean(int value, Boolean flag) {
        super(value);
        this.flag = flag;
    }
}
