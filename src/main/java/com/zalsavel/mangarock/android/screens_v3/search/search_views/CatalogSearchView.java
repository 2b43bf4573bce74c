/*
 * Shows the catalog search landing panel: a horizontal strip of recent searches, a clear button, a
 * custom-filter button and a browsable list of genres. The constructor inflates the layout, fills
 * the suggestions from SearchHistory and wires listeners that carry this view and its context. The
 * static methods at the end take the view as an explicit argument and do the follow-up work:
 * hiding the keyboard, confirming and clearing history, or opening the filter dialog and
 * FilterActivity. The SearchView arrives later through setSearchView. Tapping a suggestion submits
 * its text to it and hides the whole panel until refreshVisibility shows it again.
 */
package com.zalsavel.mangarock.android.screens_v3.search.search_views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;
import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

import java.io.Serializable;
import java.util.List;

import zalsavel.AppComponentHolder2;
import zalsavel.CatalogSearchClickListener;
import zalsavel.CatalogSearchDialogClickListener;
import zalsavel.CatalogSearchScrollListener;
import zalsavel.CatalogSearchStarter;
import zalsavel.CatalogSearchTapListener;
import zalsavel.CatalogSearchTask;
import zalsavel.DialogHelper;
import zalsavel.GenreBrowseAdapter;
import zalsavel.Logger;
import zalsavel.MiscUtils;
import zalsavel.SearchHistory;

public class CatalogSearchView extends FrameLayout {

    /**
     * Shared by all instances; everything is logged under the tag set here.
     */
    private static final Logger logger = Logger.createLogger().tag("VIEW_CATALOG_SEARCH").reset();

    SearchView searchView;
    View clearButton;

    View rootView;
    SuggestionAdapter suggestionAdapter;
    RecyclerView suggestionsList;

    GenreBrowseAdapter genresAdapter;
    RecyclerView genresList;

    private boolean isLatestTab;

    public CatalogSearchView(Context context) {
        this(context, null);
    }

    public CatalogSearchView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogSearchView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, inflate returns the parent, so rootView is this view itself and
        // the layout params below apply to it.
        rootView = LayoutInflater.from(context).inflate(R.layout.v3_catalog_search, this, true);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((NestedScrollView) findViewById(R.id.search_scroll_view)).setOnScrollChangeListener(new CatalogSearchScrollListener(this, context));

        // The layout direction is read from the application context's configuration, not from this
        // view, to decide which side of each item gets the spacing.
        final boolean rtl = AppComponentHolder2.instance.appComponent.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        final int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_8dp);

        suggestionAdapter = new SuggestionAdapter(context);
        suggestionsList = (RecyclerView) rootView.findViewById(R.id.recycler_view_catalog_search);
        suggestionsList.setHasFixedSize(true);
        suggestionsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Add offset between items
        suggestionsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (rtl) {
                    outRect.left = margin;
                } else {
                    outRect.right = margin;
                }
            }
        });

        suggestionsList.setAdapter(suggestionAdapter);

        SearchHistory.getInstance();
        SearchHistory.getRecentSearches();
        SearchHistory.getInstance();
        // Empty history hides both the suggestion container and the strip; otherwise the adapter
        // takes the list directly. The visible state is not forced here, so the layout's default
        // applies.
        if (SearchHistory.getRecentSearches().size() == 0) {
            rootView.findViewById(R.id.catalog_search_container).setVisibility(View.GONE);
            suggestionsList.setVisibility(View.GONE);
        } else {
            SearchHistory.getInstance();
            suggestionAdapter.suggestions = SearchHistory.getRecentSearches();
            suggestionAdapter.notifyDataSetChanged();
        }

        clearButton = rootView.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new CatalogSearchTapListener(this, context));

        rootView.findViewById(R.id.btn_custom_filter).setOnClickListener(new CatalogSearchClickListener(this, context));

        genresAdapter = new GenreBrowseAdapter(context);
        // Picking a genre runs CatalogSearchStarter with this view and context.
        genresAdapter.onGenreSelected = new CatalogSearchStarter(this, context);
        genresList = (RecyclerView) rootView.findViewById(R.id.recycler_view_browse_genres);
        genresList.setHasFixedSize(true);
        genresList.setLayoutManager(new LinearLayoutManager(context));
        genresList.setAdapter(genresAdapter);
        // Disabled so the genres list scrolls as part of the outer NestedScrollView instead of on
        // its own.
        genresList.setNestedScrollingEnabled(false);

        // Kept hidden until setListGenres supplies data.
        rootView.findViewById(R.id.txt_search_browse_genres_title).setVisibility(View.GONE);
    }

    public void setListGenres(List<SourceCategoryMap> listGenres) {
        // A null list fails here, because its size is read before anything else happens.
        logger.warn("listGenres: " + listGenres.size(), new Object[0]);
        GenreBrowseAdapter adapter = genresAdapter;
        adapter.genres = listGenres;
        adapter.notifyDataSetChanged();
        rootView.findViewById(R.id.txt_search_browse_genres_title).setVisibility(View.VISIBLE);
    }

    /**
     * Until this is called, suggestion taps only hide the panel, and the keyboard-hiding paths
     * skip their work.
     */
    public void setSearchView(SearchView mSearchView) {
        searchView = mSearchView;
    }

    public final class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;

        public SuggestionViewHolder(View itemView) {
            super(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            // The id comes from a different R class than the layouts above, so the suggestion item
            // layout must contain that id.
            label = (TextView) itemView.findViewById(com.zalsavel.mangarock.android.R.id.text);
        }

        @Override
        public final void onClick(View v) {
            // The second argument submits the query, so a tap runs the search as well as filling
            // the box.
            if (searchView != null) {
                searchView.setQuery(label.getText(), true);
            }

            // Hides the enclosing CatalogSearchView, not just this row; refreshVisibility is what
            // makes it visible again.
            setVisibility(View.GONE);
        }
    }

    public final class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {
        final private Context context;
        List<String> suggestions;

        public SuggestionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            // A null list, as left by onClearConfirmed, counts as zero items.
            return suggestions != null ? suggestions.size() : 0;
        }

        @Override
        public final void onBindViewHolder(SuggestionViewHolder holder, int position) {
            String s = suggestions.get(position);
            holder.label.setText(s);
        }

        @Override
        public final SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuggestionViewHolder(LayoutInflater.from(context).inflate(R.layout.v3_item_catalog_search_suggest, parent, false));
        }
    }

    /**
     * Repeats the constructor's history check, but also sets the container and strip back to
     * visible, since an earlier clear or empty check may have hidden them. It then reshows the
     * whole panel.
     */
    public final void refreshVisibility() {
        SearchHistory.getInstance();
        SearchHistory.getRecentSearches();
        SearchHistory.getInstance();
        if (SearchHistory.getRecentSearches().size() == 0) {
            rootView.findViewById(R.id.catalog_search_container).setVisibility(View.GONE);
            suggestionsList.setVisibility(View.GONE);
        } else {
            SearchHistory.getInstance();
            suggestionAdapter.suggestions = SearchHistory.getRecentSearches();
            suggestionAdapter.notifyDataSetChanged();
            rootView.findViewById(R.id.catalog_search_container).setVisibility(View.VISIBLE);
            suggestionsList.setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
    }

    public void setIsLatestTab(boolean fromLatestTab) {
        this.isLatestTab = fromLatestTab;
        // Stored for openFilterFromDialog and openFilterFromGenre, which pass it on to
        // FilterActivity.
        logger.warn("fromLatestTab = " + fromLatestTab, new Object[0]);
    }

    // Called by the scroll listener: hides the keyboard while the content scrolls
    public static void hideKeyboardOnScroll(CatalogSearchView view, Context context, NestedScrollView scrollView,
            int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scroll positions are ignored; the context must be a BaseActivity or the cast throws.
        if (view.searchView != null) {
            ((BaseActivity) context).hideKeyboard(view.searchView);
        }
    }

    // Called by the clear button: asks for confirmation before clearing recent searches
    public static void onClearClick(CatalogSearchView view, Context context, View clicked) {
        // Nothing is cleared yet; CatalogSearchDialogClickListener carries the view so the
        // confirmed choice can act on it.
        DialogHelper.showClearAllSearchesDialog(context, R.string.catalog_searches_clear_all_message, R.string.common_Clear,
                new CatalogSearchDialogClickListener(view));
    }

    // Called by the custom filter button: opens the filter dialog
    public static void onCustomFilterClick(CatalogSearchView view, Context context, View clicked) {
        if (view.searchView != null) {
            ((BaseActivity) context).hideKeyboard(view.searchView);
        }
        // The dialog's apply action runs CatalogSearchTask with this view and context;
        // "FILTER_DIALOG" is the fragment manager tag.
        FilterDialog dialog = new FilterDialog();
        dialog.applyCallback = new CatalogSearchTask(view, context);
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "FILTER_DIALOG");
    }

    // Opens the filter results screen, passing whether the search came from the latest tab
    public static void openFilterFromDialog(CatalogSearchView view, Context context) {
        Context activity = (BaseActivity) context;
        // Holds the key "from-latest-tab" followed by the current flag, the same key
        // FilterSearchFragment uses in its arguments.
        Serializable[] extras = {"from-latest-tab", view.isLatestTab};
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtras(MiscUtils.toBundle(extras));
        activity.startActivity(intent);
    }

    // Opens the filter results screen, passing whether the search came from the latest tab
    public static void openFilterFromGenre(CatalogSearchView view, Context context) {
        // Builds the same intent as openFilterFromDialog, so both entry points give FilterActivity
        // the same extra.
        Context activity = (BaseActivity) context;
        Serializable[] extras = {"from-latest-tab", view.isLatestTab};
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtras(MiscUtils.toBundle(extras));
        activity.startActivity(intent);
    }

    // Called once clearing is confirmed: drops recent searches and hides their list
    public static void onClearConfirmed(CatalogSearchView view, DialogInterface dialog, int which) {
        SearchHistory.getInstance();
        // Clears the stored history first, then drops the adapter's in-memory copy and hides both
        // the container and the strip; the dialog and button arguments are not used.
        SearchHistory.saveRecentSearches(null);
        view.rootView.findViewById(R.id.catalog_search_container).setVisibility(View.GONE);
        SuggestionAdapter adapter = view.suggestionAdapter;
        adapter.suggestions = null;
        adapter.notifyDataSetChanged();
        view.suggestionsList.setVisibility(View.GONE);
    }
}
