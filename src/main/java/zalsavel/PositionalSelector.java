/*
 * Hands out slots of a fixed-size list in round-robin order from a movable start position, marking
 * each slot as taken so take does not return it again until put clears it. A parallel list of
 * Boolean marks and visitedCount track taken slots; take marks through remove, put unmarks and
 * replaces an item, clear unmarks all, and push moves where the scan begins.
 */
package zalsavel;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class PositionalSelector<R> implements RequestQueue<R> {
    private int size;
    private List<R> items;
    private ArrayList<Boolean> flags;
    private int visitedCount;
    private int position;

    /**
     * Keeps the caller's list itself and fixes size at its length now; a start outside 0..size-1
     * leaves position at 0.
     */
    public PositionalSelector(List<R> list, int startPosition) {
        this.items = list;
        this.size = list.size();
        this.initFlags();
        if(startPosition < this.size && startPosition >= 0) {
            this.position = startPosition;
        }

    }

    /**
     * Every slot starts null, so take skips them all until put supplies items.
     */
    public PositionalSelector(int count, int startPosition) {
        this.size = count;
        this.items = new ArrayList();

        for(int i = 0; i < count; ++i) {
            this.items.add(null);
        }

        this.initFlags();
        if(startPosition < this.size && startPosition >= 0) {
            this.position = startPosition;
        }

    }

    private void initFlags() {
        this.visitedCount = 0;
        this.flags = new ArrayList(this.size);

        for(int i = 0; i < this.size; ++i) {
            this.flags.add(Boolean.valueOf(false));
        }

    }

    @Override
    public final void push(int position) {
        // Out-of-range positions are ignored and the previous start stays.
        if(position < this.size && position >= 0) {
            this.position = position;
        }

    }

    @Override
    public final boolean isEmpty() {
        return this.visitedCount < this.size;
    }

    @Override
    public final Pair<Integer, R> take() {
        if(this.visitedCount < this.size) {
            // Scan from the current position to the end, then wrap around to the start.
            int offset = 0;
            int index = this.position + offset;
            int steps = 0;

            do {
                // Only an unmarked slot with a non-null item qualifies; it is marked before the
                // pair is returned.
                if(!this.flags.get(index).booleanValue() && this.items.get(index) != null) {
                    if(this.items.get(index) == null) {
                        return null;
                    }
                    this.remove(index);
                    return new Pair(Integer.valueOf(index), this.items.get(index));
                }

                // With size 4 and position 2 the visits run 2, 3, then offset becomes -2 giving 0,
                // then 1; after size steps the scan returns null.
                if(offset < this.size - this.position - 1) {
                    ++offset;
                } else {
                    offset = -this.position;
                }

                index = this.position + offset;
            } while(++steps < this.size);

            return null;
        } else {
            return null;
        }
    }

    @Override
    public final void put(int index, R item) {
        boolean wasVisited = this.flags.get(index).booleanValue();

        // Decrements only when the slot was marked, so putting into an unmarked slot leaves the
        // count as is.
        this.visitedCount -= wasVisited? 1:0;
        this.flags.set(index, Boolean.valueOf(false));
        this.items.set(index, item);
    }

    @Override
    public final void remove(int index) {
        // Counting only the first marking keeps visitedCount at most size when an index is removed
        // twice.
        if(!this.flags.get(index).booleanValue()) {
            ++this.visitedCount;
        }

        this.flags.set(index, Boolean.valueOf(true));
    }

    @Override
    public final void clear() {
        // Items and position are kept; only the marks reset.
        this.visitedCount = 0;

        for(int i = 0; i < this.flags.size(); ++i) {
            this.flags.set(i, Boolean.valueOf(false));
        }

    }

    @Override
    public final int size() {
        return this.size;
    }
}
