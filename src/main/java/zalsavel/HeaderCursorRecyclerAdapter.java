package zalsavel;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over a Cursor with an optional header row: when the header text is set,
 * position 0 is the header and cursor row i is position i + 1.
 */
public abstract class HeaderCursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    protected Context context;
    protected Cursor cursor;
    protected String header;

    public HeaderCursorRecyclerAdapter(Context context, Cursor cursor, String header) {
        this.context = context;
        this.cursor = cursor;
        this.header = header;
    }

    public abstract VH onCreateHeaderViewHolder(ViewGroup parent);

    public abstract VH onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(VH holder, String text);

    public abstract void onBindItemViewHolder(VH holder, Cursor cursor, int position);

    public Cursor getCursor() {
        return this.cursor;
    }

    public void setHeader(String header) {
        this.header = header;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return this.header != null ? 1 : 0;
    }

    /**
     * Hands the new cursor to the adapter and returns the old one, which the caller closes.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == this.cursor) {
            return null;
        }
        Cursor old = this.cursor;
        this.cursor = newCursor;
        notifyDataSetChanged();
        return old;
    }

    /**
     * Swaps in the new cursor and closes the old one.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor old = swapCursor(newCursor);
        if (old != null) {
            old.close();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        int rows = this.cursor != null && !this.cursor.isClosed() ? this.cursor.getCount() : 0;
        return rows + headerCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, this.header);
            return;
        }
        int row = position - headerCount();
        if (this.cursor.moveToPosition(row)) {
            onBindItemViewHolder(holder, this.cursor, row);
        }
    }
}
