/*
 * Lists failed chapter downloads, one data-bound row per DownloadTask2, showing the chapter title
 * and the manga title. The constructor keeps the given list by reference, so later changes to it
 * appear after a notify call. getChapterIds and getChapterTitles walk that same list in order, so
 * index i in both results refers to one task.
 */
package zalsavel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;

public final class DownloadFailedAdapter extends RecyclerView.Adapter {
    private List<DownloadTask2> items;

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        DownloadingFailedBinding binding;

        public ItemHolder(DownloadingFailedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter works before any data is set.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Builds a new list on each call and returns it empty when items is null. Each chapterId is
     * boxed as it is added.
     */
    public final ArrayList<Integer> getChapterIds() {
        ArrayList<Integer> integers = new ArrayList<>();
        if (this.items != null) {
            for (DownloadTask2 item : this.items) {
                integers.add(item.chapterId);
            }
        }
        return integers;
    }

    public final ArrayList<String> getChapterTitles() {
        ArrayList<String> titles = new ArrayList();
        if (this.items != null) {
            for (DownloadTask2 item : this.items) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    /**
     * The int argument is the view type, not a position; every row uses the same layout, so it is
     * ignored.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ItemHolder((DownloadingFailedBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.v3_item_download_failed_chapter_mvvm, parent, false, DataBindingUtil.getDefaultComponent()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Only reached for positions below getItemCount, so items is non-null here.
        DownloadTask2 chapter = this.items.get(position);
        TitleObservables observables = itemHolder.binding.getItem();
        // A recycled holder keeps the TitleObservables from its earlier bind; that object is
        // reused and only its two fields are overwritten.
        if (observables == null) {
            observables = new TitleObservables();
        }
        observables.titleField.set(chapter.title);
        observables.subtitleField.set(chapter.mangaTitle);
        itemHolder.binding.setItem(observables);
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous chapter's text.
        itemHolder.binding.executePendingBindings();
    }

    public DownloadFailedAdapter(List<DownloadTask2> items) {
        this.items = items;
    }
}
