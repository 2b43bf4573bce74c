package zalsavel;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.views.SectionIndexerSideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Sectioned RecyclerView adapter over a Cursor (old list screens). Each section puts a header row
 * before the cursor row it starts at; with footerEnabled a footer row ends the list.
 */
public abstract class CursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SectionIndexerSideBar.SectionIndexer {
    public static final int TYPE_ITEM = -2;
    public static final int TYPE_SECTION = -3;
    public static final int TYPE_FOOTER = -4;

    protected final Context context;
    public Cursor cursor;
    protected List<SectionInfo> sections = new ArrayList<>();
    public boolean cacheEnabled;
    public boolean footerEnabled;

    public CursorAdapter(Context context, Cursor cursor, List<SectionInfo> sections) {
        this.context = context;
        swapCursor(cursor, sections);
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, Cursor cursor, int row);

    /** Hands in a new cursor and sections and returns the old cursor, which is not closed. */
    public Cursor swapCursor(Cursor newCursor, List<SectionInfo> newSections) {
        Cursor old = this.cursor;
        this.cursor = newCursor;
        this.sections = newSections != null ? new ArrayList<>(newSections) : new ArrayList<SectionInfo>();
        notifyDataSetChanged();
        return old == newCursor ? null : old;
    }

    /** Swaps in the new cursor and closes the old one. */
    public void changeCursor(Cursor newCursor, List<SectionInfo> newSections) {
        Cursor old = swapCursor(newCursor, newSections);
        if (old != null && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    public List<SectionInfo> getSections() {
        return sections;
    }

    public int getDataCount() {
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    @Override
    public int getItemCount() {
        int data = getDataCount();
        return data == 0 ? 0 : data + sections.size() + (footerEnabled ? 1 : 0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= sections.size()) {
            return -1;
        }
        return sections.get(sectionIndex).position + sectionIndex;
    }

    public boolean isHeader(int position) {
        return false;
    }

    public boolean isFooter(int position) {
        return footerEnabled && position == getItemCount() - 1;
    }

    public boolean isSectionHeader(int position) {
        for (int i = 0; i < sections.size(); i++) {
            if (getPositionForSection(i) == position) {
                return true;
            }
        }
        return false;
    }

    /** The section the given adapter position falls in, or null before the first section. */
    public SectionInfo getSectionInfo(int position) {
        SectionInfo found = null;
        for (int i = 0; i < sections.size() && getPositionForSection(i) <= position; i++) {
            found = sections.get(i);
        }
        return found;
    }

    /** The cursor row shown at an adapter position that holds an item. */
    public int getCursorRow(int position) {
        int headers = 0;
        for (int i = 0; i < sections.size() && getPositionForSection(i) < position; i++) {
            headers++;
        }
        return position - headers;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return isSectionHeader(position) ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }
        return onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_SECTION) {
            ((TextView) holder.itemView).setText(getSectionInfo(position).title);
        } else if (type == TYPE_ITEM) {
            int row = getCursorRow(position);
            if (cursor.moveToPosition(row)) {
                onBindItem(holder, cursor, row);
            }
        }
    }
}
