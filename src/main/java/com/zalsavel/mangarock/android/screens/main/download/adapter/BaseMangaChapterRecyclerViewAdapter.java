/*
 * Base cursor adapter for chapter lists with section headers. A subclass supplies the data source
 * through createDataSource. The adapter passes each non-null cursor to it, both at construction
 * and in swapCursor. At bind time it asks the data source to read the current row into a
 * ChapterItem holding the data, the title and the read state. The selectable flag picks between
 * plain and selectable rows. Selectable rows show a checkbox while nothing is selected. Once a
 * selection exists, they instead flag and highlight the row whose cursor position equals
 * selectedPosition. Clicks on any row go to ChapterItemClickListener with the holder and this
 * adapter.
 */
package com.zalsavel.mangarock.android.screens.main.download.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import zalsavel.ChapterDataSources;
import zalsavel.ChapterItemClickListener;
import zalsavel.HeaderCursorRecyclerAdapter;
import zalsavel.Section;

public abstract class BaseMangaChapterRecyclerViewAdapter<T> extends HeaderCursorRecyclerAdapter<RecyclerView.ViewHolder> {
    public BaseMangaChapterRecyclerViewAdapter(Context context, Cursor cursor, boolean selectable, boolean showNewIndicator) {
        this(context, cursor, null, selectable, showNewIndicator);
    }

    /**
     * Starts as an empty HashSet, so adding the same item twice keeps a single entry.
     */
    public Collection<T> selectedItems;

    /**
     * When true, selectable rows hide their checkbox and only the row at selectedPosition shows
     * its flag.
     */
    public boolean hasSelection;

    /**
     * Compared with cursor.getPosition() during binding, not with the adapter position argument.
     */
    public int selectedPosition;

    public ChapterDataSource<T> dataSource;

    public boolean selectable;

    private LayoutInflater inflater;
    public BaseMangaChapterRecyclerViewAdapter.ChapterListener listener;
    public boolean showNewIndicator;
    private Collection<T> newItems;

    private BaseMangaChapterRecyclerViewAdapter(Context context, Cursor cursor, List<Section> unreadChapters, boolean selectable, boolean showNewIndicator) {
        super(context, cursor, null);
        this.selectable = selectable;
        this.showNewIndicator = showNewIndicator;
        // The overridden createDataSource runs inside the superclass constructor, before the
        // subclass's own field initializers. The returned object must also implement
        // ChapterDataSource, or this cast throws ClassCastException.
        dataSource = (ChapterDataSource<T>) createDataSource();
        inflater = LayoutInflater.from(context);
        // With a null cursor the data source stays unloaded until swapCursor receives a real
        // cursor.
        if (cursor != null) {
            dataSource.loadCursor(cursor);
        }
        selectedItems = new HashSet<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderVH(inflater.inflate(2130903297, parent, false));
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        // The data source is refreshed before the superclass gets the cursor. A null cursor leaves
        // it holding the previous cursor's state while the superclass still receives the null.
        if (cursor != null) {
            dataSource.loadCursor(cursor);
        }
        return super.swapCursor(cursor);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Because selectable is a public field, holders created after it changes use the other
        // layout.
        if (selectable) {
            View view = inflater.inflate(2130903184, parent, false);
            return new SelectableVH(view, this);
        } else {
            View view = inflater.inflate(2130903185, parent, false);
            return new ItemVH<>(view, this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        ItemVH vh = (ItemVH) holder;
        // Reads whichever row the cursor is currently positioned on.
        ChapterItem<T> item = dataSource.readChapter(cursor);
        vh.chapter = item;
        String title = item.title;
        vh.mTxtTitle.setText(title);

        T chapter = item.data;
        // INVISIBLE rather than GONE keeps the indicator's space, so titles stay aligned whether
        // or not it shows.
        boolean showIndicator = showNewIndicator && newItems != null && newItems.contains(chapter);
        vh.mViewNewIndicator.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);

        boolean read = item.activated;
        vh.mTxtTitle.setActivated(read);
        // Stored on the holder so each reused holder carries the row it was last bound to.
        vh.position = cursor.getPosition();
        // The instanceof check covers plain holders created while selectable was false.
        if (selectable && vh instanceof SelectableVH) {
            SelectableVH vh1 = (SelectableVH) vh;
            boolean shouldShowCheckBox = !hasSelection;
            vh1.mCheckBox.setVisibility(shouldShowCheckBox ? View.VISIBLE : View.INVISIBLE);

            // For example, with hasSelection true and selectedPosition 3, only the row at cursor
            // position 3 shows the flag and the highlight background. Every other row gets a
            // transparent background, and no row shows a checkbox.
            boolean shouldShowFlag = hasSelection && cursor.getPosition() == selectedPosition;
            vh1.mFlag.setVisibility(shouldShowFlag ? View.VISIBLE : View.INVISIBLE);
            vh1.rootView.setBackgroundResource(shouldShowFlag ? 2131624135 : android.R.color.transparent);
        }
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, String text) {
        HeaderVH vh = (HeaderVH) holder;
        vh.mTextView.setText(text);
    }

    public abstract ChapterDataSources.CursorDataSource createDataSource();

    /**
     * Result of one readChapter call; activated is applied to the title's activated state to mark
     * read chapters.
     */
    public static final class ChapterItem<T> {
        public T data;
        public String title;
        public boolean activated;
    }

    public interface ChapterDataSource<T> {
        void loadCursor(Cursor cursor);

        ChapterItem<T> readChapter(Cursor cursor);
    }

    public interface ChapterListener<T> {
    }

    public static class ItemVH<T> extends RecyclerView.ViewHolder {
        @Bind(R.id.textViewTitle)
        TextView mTxtTitle;

        @Bind(R.id.view_new_indicator)
        View mViewNewIndicator;

        public ChapterItem<T> chapter;

        public int position;

        public ItemVH(View itemView, BaseMangaChapterRecyclerViewAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener gets both the holder and the adapter, so it can read the chapter and
            // position fields that each bind updates.
            itemView.setOnClickListener(ChapterItemClickListener.create(this, adapter));
        }
    }

    static class SelectableVH extends ItemVH {
        @Bind(R.id.checkbox)
        CheckBox mCheckBox;

        @Bind(R.id.flag)
        View mFlag;

        View rootView;

        public SelectableVH(View itemView, BaseMangaChapterRecyclerViewAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            // Kept so binding can set the highlight background on the whole row.
            this.rootView = itemView;
        }
    }

    static class HeaderVH extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        TextView mTextView;

        public HeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
