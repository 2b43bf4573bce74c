package zalsavel;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.views.SectionIndexerSideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a Cursor whose rows may be split into sections (the chapter lists'
 * base; the name CursorAdapter belongs to the old manga lists' adapter). When isSectioned, a header
 * row goes before the cursor row at each section's offset. Every row is a BaseRowViewHolder that
 * holds the header's or the item's holder.
 */
public abstract class SectionedCursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SectionIndexerSideBar.SectionIndexer {
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_ITEM = 2;

    protected final Context context;
    public Cursor cursor;
    protected final List<CursorMapper> mappers;
    protected final int flags;
    protected final boolean autoRequery;
    protected final int type;
    protected final int direction;
    protected final int textIndex;
    protected final DataSet dataSet = new DataSet();

    /** The adapter's rows: for each position, a section header (its index) or a cursor row. */
    public static final class DataSet {
        public final List<Row> rows = new ArrayList<>();
    }

    public static final class Row {
        public final int type;
        public final int index;

        Row(int type, int index) {
            this.type = type;
            this.index = index;
        }
    }

    public SectionedCursorAdapter(Context context, Cursor cursor, List<CursorMapper> mappers, int flags,
                                  boolean autoRequery, int type, int direction, int textIndex) {
        this.context = context;
        this.mappers = mappers;
        this.flags = flags;
        this.autoRequery = autoRequery;
        this.type = type;
        this.direction = direction;
        this.textIndex = textIndex;
        this.cursor = cursor;
        buildRows();
    }

    public abstract int getSectionOffset(int section);

    @Override
    public abstract List<?> getSections();

    public abstract RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent);

    public abstract void bindSectionHeader(RecyclerView.ViewHolder holder, String sectionText);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position);

    protected abstract BaseRowViewHolder onCreateDefaultViewHolder(ViewGroup parent);

    protected boolean isSectioned() {
        return false;
    }

    /** Hands the new cursor to the adapter and returns the old one, which the caller closes. */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor old = cursor;
        cursor = newCursor;
        buildRows();
        notifyDataSetChanged();
        return old;
    }

    /** Swaps in the new cursor; the old one is closed. */
    public void swapCursor(Cursor newCursor, List<?> unused) {
        Cursor old = swapCursor(newCursor);
        if (old != null && !old.isClosed()) {
            old.close();
        }
    }

    private void buildRows() {
        dataSet.rows.clear();
        int count = cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
        List<?> sections = isSectioned() ? getSections() : null;
        int sectionCount = sections == null ? 0 : sections.size();
        int section = 0;
        for (int row = 0; row < count; row++) {
            while (section < sectionCount && getSectionOffset(section) <= row) {
                dataSet.rows.add(new Row(TYPE_SECTION, section++));
            }
            dataSet.rows.add(new Row(TYPE_ITEM, row));
        }
    }

    @Override
    public int getPositionForSection(int section) {
        for (int position = 0; position < dataSet.rows.size(); position++) {
            Row row = dataSet.rows.get(position);
            if (row.type == TYPE_SECTION && row.index == section) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return dataSet.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.rows.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRowViewHolder row = onCreateDefaultViewHolder(parent);
        ViewGroup container = (ViewGroup) row.itemView;
        row.setContent(viewType == TYPE_SECTION ? onCreateSectionHeaderViewHolder(container) : onCreateItemViewHolder(container));
        return row;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseRowViewHolder) holder, position);
    }

    /** Binds the row's content: the section's label, or the item at its cursor row. */
    protected void onBindViewHolder(BaseRowViewHolder holder, int position) {
        Row row = dataSet.rows.get(position);
        if (row.type == TYPE_SECTION) {
            bindSectionHeader(holder.content, String.valueOf(getSections().get(row.index)));
        } else if (cursor.moveToPosition(row.index)) {
            bindViewHolder(holder.content, cursor, row.index);
        }
    }
}
