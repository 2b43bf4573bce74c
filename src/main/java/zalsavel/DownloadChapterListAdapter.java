/*
 * Chapter list adapter whose rows use the download chapter layout, and each row holder is wired to
 * the adapter's selection listener.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionHolder;

public final class DownloadChapterListAdapter extends ChapterListAdapter {
    public DownloadChapterListAdapter(Context context, AdapterContext adapterContext, SelectionHolder selectionHolder, View.OnClickListener listener) {
        super(context, adapterContext, selectionHolder, listener);
    }

    @Override
    public final SelectableViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself, and the root
        // must be a DownloadingChapterView for the holder's cast.
        BaseChapterListSelectionHolder holder = new DownloadChapterSelectionHolder(inflater.inflate(R.layout.v3_item_download_detail_chapter, parent, false));
        // handleItemClick calls the holder's selectionListener directly, so a holder left without
        // one would fail on its first tap.
        holder.setSelectionListener(this.selectionListener);
        return holder;
    }
}
