/*
 * A RecyclerView adapter that always reports zero items, swapped into the grid to blank it while
 * data loads; with a count of 0, RecyclerView has no position for which to create or bind a
 * holder.
 */
package com.zalsavel.mangarock.android.screens._base.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class BaseMangaGridFragment$EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final BaseMangaGridFragment fragment;

    BaseMangaGridFragment$EmptyAdapter(BaseMangaGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
