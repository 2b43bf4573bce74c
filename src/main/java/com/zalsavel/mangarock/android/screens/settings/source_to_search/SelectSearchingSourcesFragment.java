/*
 * Lists the sources searching can use, grouped under headers, and tracks which ones are checked in
 * the adapter's checkedSources and checkedHeaders maps. createSourceAdapter seeds the adapter with
 * the ids saved in DeviceInfo. onCreateView gives the list a SourceItemClickListener built with
 * this fragment. toggleSource flips a tapped source or header and keeps each header in step with
 * its sources, and getSelectedSourceIds collects the checked ids for the activity to save.
 */
package com.zalsavel.mangarock.android.screens.settings.source_to_search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.screens._shared.select_source.BaseSourceListFragment;

import java.util.ArrayList;
import java.util.List;

import zalsavel.ListEntry;
import zalsavel.DeviceInfo;
import zalsavel.HeaderItem;
import zalsavel.ItemListAdapter;
import zalsavel.RecyclerItemListener;
import zalsavel.SearchingSourcesAdapter;
import zalsavel.SourceItem;
import zalsavel.SourceItemBinder;
import zalsavel.SourceItemClickListener;

public class SelectSearchingSourcesFragment extends BaseSourceListFragment {

    public static SelectSearchingSourcesFragment newInstance() {
    	SelectSearchingSourcesFragment fg = new SelectSearchingSourcesFragment();
    	return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerview = mRecyclerView;
        // Reuses a RecyclerItemListener already stored on the view under this tag, or creates a
        // new one; in both cases its item click listener is replaced.
        RecyclerItemListener touchHelper = (RecyclerItemListener) recyclerview.getTag(2131689479);
        if (touchHelper == null) {
            touchHelper = new RecyclerItemListener(recyclerview);
        }
        touchHelper.itemClickListener = new SourceItemClickListener(this);
        return onCreateView;
    }

    public final int[] getSelectedSourceIds() {
        // Returns null before the base class has created the adapter, which the activity treats as
        // nothing selected.
        if (adapter == null) {
            return null;
        }
        SearchingSourcesAdapter sourcesSlotsAdapter = (SearchingSourcesAdapter) adapter;
        List<Integer> visibleSourceIds = new ArrayList<Integer>();
        // checkedSources can hold false entries for unchecked sources, so each key's value is
        // tested rather than keeping every key; e.g. {3:true, 7:false} gives [3].
        for (int i = 0; i < sourcesSlotsAdapter.checkedSources.size(); i = i + 1) {
            int sourceId = sourcesSlotsAdapter.checkedSources.keyAt(i);
            if (sourcesSlotsAdapter.checkedSources.get(sourceId)) {
                visibleSourceIds.add(sourceId);
            }
        }
        // Copies into a primitive array, keeping the order in which the keys were visited.
        int[] ids = new int[visibleSourceIds.size()];
        for (int i2 = 0; i2 < visibleSourceIds.size(); i2 = i2 + 1) {
            ids[i2] = ((Integer) visibleSourceIds.get(i2)).intValue();
        }
        return ids;
    }

    public final void toggleSource(int position) {
        // position indexes adapter.items, which mixes headers and sources; any other entry type
        // falls through and does nothing.
        ListEntry item = adapter.items.get(position);
        if (item instanceof SourceItem) {
            SearchingSourcesAdapter sourcesSlotsAdapter = (SearchingSourcesAdapter) adapter;
            int sourceId = ((SourceItem) item).sourceId;
            boolean isChecked = !sourcesSlotsAdapter.checkedSources.get(sourceId);
            sourcesSlotsAdapter.checkedSources.put(sourceId, isChecked);
            sourcesSlotsAdapter.onSourceCheckedChanged(sourceId, isChecked);
            // The parent header is unchecked on any source change and rechecked below only if this
            // tap checked the source and every sibling is now checked; e.g. with A and B under H
            // and B checked, checking A rechecks H, while unchecking A leaves H unchecked.
            String headerId = sourcesSlotsAdapter.findSource(sourceId).header.id;
            sourcesSlotsAdapter.checkedHeaders.put(headerId, false);
            sourcesSlotsAdapter.onHeaderCheckedChanged(headerId, false);
            if (isChecked) {
                HeaderItem headerItem = sourcesSlotsAdapter.findSource(sourceId).header;
                boolean allChecked = true;
                for (SourceItem sourceItem : headerItem.sources) {
                    if (!sourcesSlotsAdapter.checkedSources.get(sourceItem.sourceId)) {
                        allChecked = false;
                        break;
                    }
                }
                if (allChecked) {
                    sourcesSlotsAdapter.checkedHeaders.put(headerItem.id, true);
                    sourcesSlotsAdapter.onHeaderCheckedChanged(headerItem.id, true);
                    return;
                }
                return;
            }
            return;
        } else if (item instanceof HeaderItem) {
            SearchingSourcesAdapter sourcesSlotsAdapter = (SearchingSourcesAdapter) adapter;
            String headerId = ((HeaderItem) item).id;
            // A header with no entry yet becomes checked; otherwise its stored value is flipped.
            boolean childrenChecked = sourcesSlotsAdapter.checkedHeaders.get(headerId) == null ? true : !sourcesSlotsAdapter.checkedHeaders.get(headerId).booleanValue();
            sourcesSlotsAdapter.checkedHeaders.put(headerId, childrenChecked);
            sourcesSlotsAdapter.onHeaderCheckedChanged(headerId, childrenChecked);
            // Every source under the header takes the header's new value, so tapping a checked
            // header clears all of its sources.
            for (SourceItem sourceItemx : sourcesSlotsAdapter.findHeader(headerId).sources) {
                sourcesSlotsAdapter.checkedSources.put(sourceItemx.sourceId, childrenChecked);
                sourcesSlotsAdapter.onSourceCheckedChanged(sourceItemx.sourceId, childrenChecked);
            }
            return;
        } else {
            return;
        }
    }

    @Override
    protected final ItemListAdapter<ListEntry> createSourceAdapter(List<ListEntry> items, int checkbox_type) {
        // The adapter starts from the search source ids saved in DeviceInfo, which decide the
        // initial checked state.
        SearchingSourcesAdapter yourcesAdapter = new SearchingSourcesAdapter(new SourceItemBinder(), items, DeviceInfo.getSearchingSourceIds());
        return yourcesAdapter;
    }
}
