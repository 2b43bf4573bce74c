/*
 * A source-list fragment that tracks which source the user has picked. When the adapter is
 * created, the given selected id becomes both originalSourceId and currentSourceId. A tap on a
 * source item moves the adapter's selection and currentSourceId together. The hosting activity
 * reads both ids to report whether the source changed, and reads getSelectedSourceId to look the
 * source up.
 */
package com.zalsavel.mangarock.android.screens.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.screens._shared.select_source.BaseSourceListFragment;

import java.util.List;

import zalsavel.ListEntry;
import zalsavel.ItemAdapter;
import zalsavel.RecyclerTagHolder;
import zalsavel.SourceAdapter;
import zalsavel.SourceItem;
import zalsavel.SourceSelectedListener;
import zalsavel.SourceViewFactory;

public class SelectCurrentSourceFragment extends BaseSourceListFragment {

    public static SelectCurrentSourceFragment newInstance() {
        return new SelectCurrentSourceFragment();
    }

    /**
     * Package-private so the activity in the same package can compare it with originalSourceId.
     */
    int currentSourceId;

    /**
     * Fixed when the adapter is created, as the baseline for the change check.
     */
    int originalSourceId;

    public final int getSelectedSourceId() {
        // Returns -1 before any adapter exists. Otherwise it reads the adapter's own
        // selectedSourceId, which selectSource keeps equal to currentSourceId.
        return this.adapter == null ? -1 : ((SourceAdapter)this.adapter).selectedSourceId;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Reuse the holder already attached to the list, or create one
        RecyclerTagHolder tagHolder = (RecyclerTagHolder)this.
                mRecyclerView.getTag(2131689479);

        if (tagHolder == null) {
            tagHolder = new RecyclerTagHolder(this.mRecyclerView);
        }

        // The listener is built with this fragment and replaces any item click listener the holder
        // already had.
        tagHolder.itemClickListener = new SourceSelectedListener((this));

        return view;
    }

    /**
     * position must lie inside adapter.items, or get throws. Entries that are not SourceItem are
     * ignored, which leaves both the adapter selection and currentSourceId unchanged.
     */
    public final void selectSource(final int position) {
        final ListEntry item = this.adapter.items.get(position);

        if (item instanceof SourceItem) {
            final int sourceId  = ((SourceItem)item).sourceId;

            ((SourceAdapter)this.adapter).setSelectedSourceId(sourceId);

            this.currentSourceId = sourceId;
        }
    }

    @Override
    protected final ItemAdapter<ListEntry> createSourceAdapter(
            final List<ListEntry> items, final int selectedSourceId) {
        // A new SourceViewFactory is made for every adapter built.
        final SourceAdapter sourceAdapter = new SourceAdapter(
                new SourceViewFactory(), items);

        sourceAdapter.setSelectedSourceId(selectedSourceId);

        // Both ids start equal, so "sourceChanged" stays false until selectSource records a
        // different id. If this method runs again, the baseline is reset too.
        this.originalSourceId = selectedSourceId;
        this.currentSourceId  = selectedSourceId;

        return sourceAdapter;
    }
}
