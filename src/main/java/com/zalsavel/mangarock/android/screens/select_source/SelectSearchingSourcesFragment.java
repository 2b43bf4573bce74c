/*
 * Lists only enabled sources as checkboxes under their language headers and tracks which ones are
 * chosen for searching. The adapter keeps the checked state per source id and starts from the ids
 * saved in SearchHistory. A click toggles one id and then recomputes its header, which is checked
 * only while every child of that header is checked. getSelectedSourceIds reads the same state back
 * as an id array for the activity.
 */
package com.zalsavel.mangarock.android.screens.select_source;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;

import zalsavel.ItemState;
import zalsavel.MultiTypeListAdapter;
import zalsavel.RecyclerItemListener;
import zalsavel.SearchHistory;
import zalsavel.SearchingSourceClickListener;
import zalsavel.SourceCheckboxItem;
import zalsavel.SourceHeaderItem;
import zalsavel.SourceListAdapter;
import zalsavel.SourceListItem;
import zalsavel.SourceListViewHolderFactory;

public class SelectSearchingSourcesFragment extends BaseSourceListFragment {

  public static SelectSearchingSourcesFragment newInstance() {
    return new SelectSearchingSourcesFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    RecyclerView recyclerView = this.mRecyclerView;
    SearchingSourceClickListener sourceClickListener = new SearchingSourceClickListener(this);
    // An existing listener stored under the item_click_support tag is reused; otherwise one is
    // created for this recycler view. Either way, its click target becomes this fragment's
    // handler.
    RecyclerItemListener itemListener =
        (RecyclerItemListener) recyclerView.getTag(R.id.item_click_support);
    if (itemListener == null) {
      itemListener = new RecyclerItemListener(recyclerView);
    }
    itemListener.itemClickListener = sourceClickListener;
    return view;
  }

  @Override
  protected final MultiTypeListAdapter<SourceListItem> createAdapter(
      List<SourceListItem> items) {
    List<SourceListItem> items2 = new ArrayList<>();
    for (SourceListItem item : items) {
      // Headers and dividers always pass; checkbox items pass only when ENABLED, so DISABLED
      // sources are dropped from this screen.
      if (!(item instanceof SourceCheckboxItem)
          || ((SourceCheckboxItem) item).status == ItemState.ENABLED) {
        items2.add(item);
      }
    }

    return new SourceListAdapter(new SourceListViewHolderFactory(), items2,
        SearchHistory.getInstance().getSourceIds());
  }

  public final int[] getSelectedSourceIds() {
    SourceListAdapter sourceListAdapter = (SourceListAdapter) adapter;
    if (sourceListAdapter == null) {
      return null;
    }
    int[] sourceIds;
    List<Integer> selectedIds = new ArrayList<>();
    SparseBooleanArray sparseBooleanArray = sourceListAdapter.checkedItems;
    // Unchecking stores false rather than removing the key, so each value must be tested; for
    // example, {3: true, 7: false, 12: true} yields [3, 12], in the array's ascending key order.
    for (int i = 0; i < sparseBooleanArray.size(); i++) {
      int key = sparseBooleanArray.keyAt(i);
      if (sparseBooleanArray.get(key)) {
        selectedIds.add(key);
      }
    }
    sourceIds = new int[selectedIds.size()];
    for (int i = 0; i < selectedIds.size(); i++) {
      sourceIds[i] = selectedIds.get(i);
    }
    return sourceIds;
  }

  public static void onSourceItemClick(SelectSearchingSourcesFragment fragment,
      RecyclerView recyclerView, int position, View child) {
    List<SourceListItem> items = fragment.adapter.items;
    SourceListItem item = items.get(position);
    // Header and divider rows ignore clicks.
    if (!(item instanceof SourceCheckboxItem)) {
      return;
    }
    SourceListAdapter adapter = (SourceListAdapter) fragment.adapter;
    int sourceId = ((SourceCheckboxItem) item).id;
    // SparseBooleanArray returns false for an id that was never stored, so the first click on a
    // source checks it.
    boolean isChecked = adapter.checkedItems.get(sourceId); // get checked state
    isChecked = !isChecked; // reverse checked state
    adapter.checkedItems.put(sourceId, isChecked); // put new checked state to map
    adapter.setCheckboxChecked(sourceId, isChecked); // update checked state UI

    int headerPos = adapter.checkboxPositions.get(sourceId); // get position of the source item
    SourceHeaderItem headerItem = ((SourceCheckboxItem) adapter.items.get(headerPos)).header; // get header item
    // The header is cleared first on every click, so unchecking any child always leaves it
    // unchecked.
    adapter.headerChecked.put(headerItem.key, false); // store header state
    adapter.setHeaderChecked(headerItem.key, false); // update UI
    if (isChecked) {
      headerPos = adapter.checkboxPositions.get(sourceId); // get position of the source item
      headerItem = ((SourceCheckboxItem) adapter.items.get(headerPos)).header; // get header item
      // Any unchecked sibling ends the method early and leaves the header unchecked; for example,
      // with children 3 and 5 and with 5 already checked, clicking 3 checks the header.
      for (SourceCheckboxItem checkboxItem : headerItem.children) {
        if (!adapter.checkedItems.get(checkboxItem.id)) {
          return;
        }
      }
      adapter.headerChecked.put(headerItem.key, true); // store header state
      adapter.setHeaderChecked(headerItem.key, true); // update UI
    }
  }
}
