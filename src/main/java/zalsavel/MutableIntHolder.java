/*
 * Holds a mutable int index, starting at 1, that is read and replaced through the IndexHolder
 * methods.
 */
package zalsavel;

public final class MutableIntHolder implements IndexHolder {
    private int value = 1;
    private int defaultValue = 1;

    @Override
    public final int getIndex() {
        return this.value;
    }

    @Override
    public final void setIndex(int i) {
        this.value = i;
    }
}
