/*
 * Lists the stored recent search queries. The constructor inflates the recent_search layout into
 * this view and wires up the clear button and item clicks, and updateRecentSearches reloads the
 * queries from SearchHistory into the adapter and shows the view. The static helpers take the view
 * explicitly: onSuggestionClick submits the chosen query to the linked SearchView and hides the
 * list, confirmClear asks for confirmation, and onClearConfirmed wipes the stored history and
 * empties the list. The adapter is created lazily, so it stays null until updateRecentSearches
 * first runs.
 */
package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.util.List;

import zalsavel.DialogHelper;
import zalsavel.RecentSearchDialogClickListener;
import zalsavel.RecentSearchItemClickListener;
import zalsavel.RecentSearchViewClickListener;
import zalsavel.SearchHistory;

public class RecentSearchView extends FrameLayout {

    ListView             listView;
    View                 clearButton;
    RecentSearchAdapter  adapter;
    SearchView           searchView;

    public RecentSearchView(Context context) {
        this(context, null);
    }

    public RecentSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recent_search, this, true);

        listView = (ListView) view.findViewById(R.id.list_view);
        // Because attachToRoot is true, inflate returns this view itself, so these MATCH_PARENT
        // params are set on the RecentSearchView.
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        clearButton = view.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new RecentSearchViewClickListener(this, context));

        listView.setOnItemClickListener(new RecentSearchItemClickListener(this));
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Items are fetched fresh on every call, and the clear button is enabled only when there is at
     * least one query. onSuggestionClick and onClearConfirmed dereference adapter, so they depend
     * on this method having run once.
     */
    public void updateRecentSearches() {
        if (adapter == null) {
            adapter = new RecentSearchAdapter(getContext());
        }
        adapter.items = SearchHistory.getInstance().getRecentSearches();
        adapter.notifyDataSetChanged();

        clearButton.setEnabled(adapter.getCount() > 0);
        listView.setAdapter(adapter);

        setVisibility(VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    final static class RecentSearchAdapter extends ArrayAdapter<String> {
        List<String>  items;
        private LayoutInflater inflater;

        public RecentSearchAdapter(Context context) {
            // Resource 0 is never used because getView inflates its own row layout.
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            // items is null after a clear, which counts as an empty list; getItem and getView
            // index items directly and assume a position below this count.
            return items == null ? 0 : items.size();
        }

        @Override
        public final String getItem(int i) {
            return items.get(i);
        }

        @Override
        public final View getView(int i, View recycle, ViewGroup parent) {
            if (recycle == null) {
                recycle = inflater.inflate(R.layout.item_recent_search_suggest, parent, false);

                // The row's TextView is stored as the tag, so recycled rows skip the lookup and
                // only rebind the text.
                recycle.setTag((TextView) recycle.findViewById(com.zalsavel.mangarock.android.R.id.text));
            }

            ((TextView) recycle.getTag()).setText(items.get(i));

            return recycle;
        }
    }

    public static void onClearConfirmed(RecentSearchView recentSearchView, DialogInterface dialog, int which) {
        // Saving null clears the stored history, and setting items to null makes getCount return
        // 0, so the list empties without a new adapter.
        SearchHistory.getInstance().saveRecentSearches(null);
        recentSearchView.adapter.items = null;
        recentSearchView.adapter.notifyDataSetChanged();

        recentSearchView.clearButton.setEnabled(false);
    }

    public static void onSuggestionClick(RecentSearchView recentSearchView, AdapterView<?> parent, View view, int position, long id) {
        if (recentSearchView.searchView != null) {
            // Passing true to setQuery also submits the query. The list is hidden even when no
            // SearchView was linked.
            recentSearchView.searchView.setQuery(recentSearchView.adapter.items.get(position), true);
        }
        recentSearchView.setVisibility(GONE);
    }

    public static void confirmClear(RecentSearchView recentSearchView, Context context, View view) {
        // Shows the clear-all dialog with its message and Clear label; nothing is cleared until
        // the dialog's confirm handler runs.
        DialogHelper.showClearAllSearchesDialog(context, R.string.catalog_searches_clear_all_message, R.string.common_Clear, new RecentSearchDialogClickListener(recentSearchView));
    }

}
