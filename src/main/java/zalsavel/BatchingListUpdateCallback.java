/*
 * Merges runs of list-change notifications into fewer calls on a delegate. Pending inserts,
 * removals or changes whose ranges touch are held in the batch fields. A change of a different
 * kind, a range that does not touch, or a move sends the pending batch first. Callers must call
 * dispatchLastEvent after their last change, or the final batch never reaches the delegate.
 */
package zalsavel;

public final class BatchingListUpdateCallback implements ListChangeCallback {
    final ListChangeCallback delegate;
    /**
     * Kind of the pending batch: 0 none, 1 insert, 2 remove, 3 change.
     */
    int batchType = 0;
    int batchStart = -1;
    int batchCount = -1;
    Object batchPayload = null;

    public BatchingListUpdateCallback(ListChangeCallback listChangeCallback) {
        this.delegate = listChangeCallback;
    }

    @Override
    public final void onInserted(int position, int count) {
        // Merges when the new insert starts inside or right after the pending range: inserts (5,2)
        // then (7,3) become one insert of 5 items at 5.
        if (this.batchType != 1 || position < this.batchStart || position > this.batchStart + this.batchCount) {
            dispatchLastEvent();
            this.batchStart = position;
            this.batchCount = count;
            this.batchType = 1;
            return;
        }
        this.batchCount = count + this.batchCount;
        this.batchStart = Math.min(position, this.batchStart);
    }

    @Override
    public final void onRemoved(int position, int count) {
        // Merges when the pending start lies within the new removal span: removes (5,2) then (3,2)
        // become one removal of 4 items at 3.
        if (this.batchType != 2 || this.batchStart < position || this.batchStart > position + count) {
            dispatchLastEvent();
            this.batchStart = position;
            this.batchCount = count;
            this.batchType = 2;
            return;
        }
        this.batchCount += count;
        this.batchStart = position;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // Moves are never batched; sending the pending batch first keeps events in order.
        dispatchLastEvent();
        this.delegate.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        // Changes merge only with overlapping or adjacent ranges and the same payload instance,
        // compared by reference: (2,3,p) then (4,4,p) become (2,6,p).
        if (this.batchType != 3 || position > this.batchStart + this.batchCount || position + count < this.batchStart || this.batchPayload != payload) {
            dispatchLastEvent();
            this.batchStart = position;
            this.batchCount = count;
            this.batchPayload = payload;
            this.batchType = 3;
            return;
        }
        int end = Math.max(this.batchStart + this.batchCount, position + count);
        this.batchStart = Math.min(position, this.batchStart);
        this.batchCount = end - this.batchStart;
    }

    public final void dispatchLastEvent() {
        if (this.batchType != 0) {
            switch (this.batchType) {
                case 1:
                    this.delegate.onInserted(this.batchStart, this.batchCount);
                    break;
                case 2:
                    this.delegate.onRemoved(this.batchStart, this.batchCount);
                    break;
                case 3:
                    this.delegate.onChanged(this.batchStart, this.batchCount, this.batchPayload);
                    break;
            }
            // Clearing the payload drops its reference; start and count keep old values but are
            // ignored while the type is 0.
            this.batchPayload = null;
            this.batchType = 0;
        }
    }
}
