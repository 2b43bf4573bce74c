/*
 * Displays a list of recent search queries and lets the user reuse or clear them. The constructor
 * inflates the layout and wires two click handlers. refreshSuggestions reads the stored queries
 * into a RecentSearchAdapter and makes the view visible. setSearchView must be called before a row
 * is tapped, because the row handler writes the chosen text into that SearchView.
 */
package com.zalsavel.mangarock.android.screens._shared;

import android.content.Context;
import android.support.design.R;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import zalsavel.DeviceInfo;

public class RecentSearchView extends FrameLayout {
    public SearchView searchView;
    public View clearButton;
    ListView listView;
    public RecentSearchAdapter adapter;

    public RecentSearchView(Context context) {
        this(context, null);
    }

    public RecentSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so the params set below apply
        // to it.
        View content = inflater.inflate(R.layout.view_recent_search, this, true);
        listView = (ListView) content.findViewById(R.id.list_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        content.setLayoutParams(params);
        clearButton = content.findViewById(R.id.recent_search_view_id);
        clearButton.setOnClickListener(v -> {
            // Clears the stored history and hides the view; the adapter keeps its old items until
            // refreshSuggestions runs again.
            DeviceInfo.setRecentSearches(null);
            setVisibility(View.GONE);
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String suggestion = (String) RecentSearchView.this.adapter.getItem(position);
            // Passing false only fills in the query text, without submitting it.
            searchView.setQuery(suggestion, false);

            setVisibility(View.GONE);
        });
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * The adapter is created once and then reused. The clear button is disabled for a null or
     * empty stored list, since getCount reports 0 for null.
     */
    public final void refreshSuggestions() {
        if (adapter == null) {
            adapter = new RecentSearchAdapter(getContext());
        }

        List<String> suggestions = DeviceInfo.getRecentSearches();
        adapter.items = suggestions;
        adapter.notifyDataSetChanged();

        clearButton.setEnabled(adapter.getCount() > 0);
        listView.setAdapter(adapter);
        setVisibility(View.VISIBLE);
    }


    /**
     * Serves its own public List of strings, so items must be set before getItem or getView is
     * used; only getCount tolerates null.
     */
    public static final class RecentSearchAdapter extends ArrayAdapter {
        private LayoutInflater inflater;
        public List<String> items;

        public RecentSearchAdapter(Context context) {
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            if (items == null) {
                return 0;
            }

            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row caches its TextView in the view tag, so recycled rows read it back without
            // another lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_recent_search_2, parent, false);
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(textView);
            }

            TextView textView = (TextView) convertView.getTag();
            textView.setText(items.get(position));

            return convertView;
        }
    }
}
