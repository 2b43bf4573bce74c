/*
 * Final subclass of BaseIntValue that only passes its int value to the superclass.
 */
package zalsavel;

public final class SyncStateSubclass extends BaseIntValue {
    public SyncStateSubclass(int value) {
        super(value);
    }
}
