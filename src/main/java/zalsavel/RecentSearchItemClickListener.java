package zalsavel;

import android.view.View;
import android.widget.AdapterView;

import com.zalsavel.mangarock.android.views.RecentSearchView;

/**
 * Passes a tap on a recent search row to RecentSearchView.onSuggestionClick.
 */
public final class RecentSearchItemClickListener implements AdapterView.OnItemClickListener {
    private final RecentSearchView view;

    public RecentSearchItemClickListener(RecentSearchView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecentSearchView.onSuggestionClick(this.view, parent, view, position, id);
    }
}
