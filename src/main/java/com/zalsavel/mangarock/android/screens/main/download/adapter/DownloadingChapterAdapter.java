/*
 * Cursor adapter listing chapters being downloaded, with section headers. Column positions are
 * looked up by name whenever swapCursor gets a non-null cursor, and cached in ColumnIndexes. Each
 * bind reads a row into a ChapterProgress, derives an integer percentage from the success and
 * total request counts, and shows it as text and as progress bar progress. The constructor hands
 * the superclass no cursor, so rows appear only after swapCursor.
 */
package com.zalsavel.mangarock.android.screens.main.download.adapter;

import android.database.Cursor;
import android.support.design.R;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import zalsavel.HeaderCursorRecyclerAdapter;

public final class DownloadingChapterAdapter extends HeaderCursorRecyclerAdapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private ColumnIndexes columnIndexes;

    public DownloadingChapterAdapter(FragmentActivity context, Cursor cursor, List unreadChapters) {
        super(context, null, null);
        inflater = LayoutInflater.from(context);
        columnIndexes = new ColumnIndexes();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Headers reuse the base chapter layout, whose text view HeaderVH binds.
        return new HeaderVH(inflater.inflate(R.layout.item_base_chapter, parent, false));
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        Cursor oldCursor = super.swapCursor(cursor);
        // A null cursor keeps the indexes of the previous cursor. getColumnIndex gives -1 for a
        // missing column name.
        if (cursor != null) {
            ColumnIndexes columnIndexes = this.columnIndexes;
            columnIndexes.idColumn = cursor.getColumnIndex("id");
            columnIndexes.nameColumn = cursor.getColumnIndex("chapter_name");
            columnIndexes.successColumn = cursor.getColumnIndex("success_requests");
            columnIndexes.totalColumn = cursor.getColumnIndex("total_requests");
        }
        return oldCursor;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ItemVH(inflater.inflate(R.layout.item_downloading_chapter, parent, false));
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        ColumnIndexes columnIndexes = this.columnIndexes;
        ChapterProgress chapterProgress = new ChapterProgress();
        chapterProgress.id = cursor.getLong(0);
        chapterProgress.title = cursor.getString(columnIndexes.nameColumn);
        int successRequests = cursor.getInt(columnIndexes.successColumn);
        int totalRequests = cursor.getInt(columnIndexes.totalColumn);
        // A zero total would make the division below throw ArithmeticException, so it shows 0%.
        if (totalRequests == 0) {
            chapterProgress.percent = 0;
        } else {
            // Integer division truncates. For example, 7 of 20 gives 700 / 20 = 35, and 1 of 3
            // gives 100 / 3 = 33.
            chapterProgress.percent = successRequests * 100 / totalRequests;
        }
        ItemVH vh = (ItemVH) holder;
        vh.mTitle.setText(chapterProgress.title);
        int percent = chapterProgress.percent;
        vh.mPercent.setText(percent + "%");
        vh.mProgressBar.setProgress(percent);
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, String text) {
        HeaderVH vh = (HeaderVH) holder;
        vh.mTextView.setText(text);
    }


    static class ItemVH extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;

        @Bind(R.id.percent)
        TextView mPercent;

        @Bind(R.id.progressBar)
        ProgressBar mProgressBar;

        public ItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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

    private static final class ChapterProgress {
        public long id;

        public String title;
        public int percent;
    }

    /**
     * Every index starts at -1, the same value getColumnIndex returns for an absent column, until
     * swapCursor resolves them.
     */
    private static final class ColumnIndexes {
        int idColumn = -1;
        int nameColumn = -1;
        int totalColumn = -1;
        int successColumn = -1;
    }
}
