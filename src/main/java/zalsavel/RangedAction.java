/*
 * Base for an action over a fixed index pair, run against a RecyclerViewDragHelper.
 */
package zalsavel;

public abstract class RangedAction {

    public final int startIndex;
    public final int endIndex;

    public RangedAction(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public abstract void run(RecyclerViewDragHelper recyclerViewDragHelper);
}
