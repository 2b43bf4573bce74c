/*
 * Runs the cross-source manga search screen. A search view in the options menu feeds queries to a
 * SearchPresenter, and results appear in the inherited grid through the adapter built here. The
 * initial text arrives in the fragment arguments, is copied to the presenter in onCreate, and is
 * submitted again when the menu is created. Tapping a result opens the manga info screen, a long
 * press shows a popup menu, and returning from source selection forces a presenter refresh.
 */
package com.zalsavel.mangarock.android.screens_v3.search.across;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;

import java.lang.reflect.Field;

import zalsavel.PresenterContract;
import zalsavel.AbstractMasterAdapter;
import zalsavel.CatalogLoader;
import zalsavel.Logger;
import zalsavel.MangaItem2;
import zalsavel.MangaPopupMenu;
import zalsavel.SearchFooterItem;
import zalsavel.SearchHistory;
import zalsavel.SearchPresenter;
import zalsavel.ViewClickListener;

public class CrossSearchFragment extends BaseMangaGridFragment {

    private static final Logger LOG = Logger.createLogger()
            .tag("SEARCH_ACROSS")
            .reset();

    private String searchText;

    /**
     * Built with this fragment when the field is initialised; getPresenter returns this same
     * instance.
     */
    SearchPresenter presenter = new SearchPresenter(this);
    /**
     * Set in onCreateOptionsMenu; if it is already non-null there, the menu is being recreated.
     */
    SearchView searchView;
    private MenuItem searchMenuItem;

    @Override
    public final PresenterContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * The text travels in the arguments bundle, so it is kept when the fragment is recreated, and
     * onCreate reads it back under the same key.
     */
    public static CrossSearchFragment newInstance(String searchText) {
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchText);
        CrossSearchFragment fragment = new CrossSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private MangaPopupMenu popupMenu;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The popup is created with the activity on attach, so long presses only show it after
        // this point; onConfigurationChanged dismisses it.
        popupMenu = MangaPopupMenu.createWithActions(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchText = getArguments().getString("search_text");
        // The presenter gets the text before any menu-driven search runs.
        presenter.searchText = searchText;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the source selection screen
        if (requestCode == 6) {
            presenter.refresh(true);
            setRefreshing(false);
        }
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        // A new adapter is built on each call. A click opens MangaInfoActivity with request code
        // 1, passing the item's getTotal value as manga_id and discover_search for location
        // tracking.
        SearchFooterItem adapter = new SearchFooterItem(getContext(), null, null);
        adapter.itemClickListener = new ViewClickListener() {
            @Override
            public final void onItemClicked(MangaItem2 item) {
                LOG.debug("onItemClick: %s", item.getLabel());
                if (item != null) {
                    launchActivityForResult(1, MangaInfoActivity.class,
                            "manga_id", item.getTotal(),
                            "location-tracking", "discover_search");
                }
            }

            @Override
            public final void onItemLongClicked(View view, MangaItem2 item) {
                // Long presses do nothing until onAttach has created the popup; the popup gets the
                // same manga id and tracking label as a click.
                if (popupMenu != null) {
                    popupMenu.show(view, item.getTotal(), "discover_search");
                    LOG.debug("onMoreButtonClick: %s", item.getLabel());
                    if (searchView != null) {
                        searchView.clearFocus();
                    }
                }
            }
        };
        adapter.onDismissClick = new CatalogLoader(this);

        return adapter;
    }

    @Override
    public final int getEmptyViewId() {
        return R.layout.frag_grid_search_catalog;
    }

    /**
     * On a configuration change such as rotation, the search view is widened to the new screen
     * width and any open popup is closed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (searchMenuItem != null) {
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            if (searchView != null) {
                searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
            }
        }
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.v3_menu_search_activity, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        // Read before searchView is reassigned: true only when a previous menu creation already
        // set it.
        boolean recreateView = searchView != null;
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.manga_search_hint));
        searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        searchView.setIconifiedByDefault(false);

        // Any failure in these view tweaks, including the reflective field lookup, is caught and
        // logged, and the search view keeps its default look.
        try {
            // If this not set, there will be a white search line
            searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
            // If this not set, the default search icon of theme will appear
            searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_mag_icon).setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            // Changing cursor color, can not do any other way, yet
            EditText editText = (EditText) searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_src_text);
            // Reads TextView's private cursor field by reflection; if the field is absent,
            // NoSuchFieldException lands in the catch below.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(editText, R.drawable.shape_edit_text_cursor);
            // Changing search hint color
            TypedArray array = context.obtainStyledAttributes(R.styleable.MRStyle);
            final int DEFAULT_COLOR = ContextCompat.getColor(context, R.color.text_muted_light);
            int textColor = array.getColor(33, DEFAULT_COLOR);
            array.recycle();
            editText.setHintTextColor(textColor);
        } catch (Exception e) {
            LOG.error(e, "cannot make transparent search line");
        }

        // Collapsing the search item finishes the activity, so closing search leaves the screen,
        // while expanding it only hides the keyboard.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public final boolean onMenuItemActionExpand(MenuItem item) {
                ((BaseActivity) getActivity()).hideKeyboard(searchView);
                return true;
            }

            @Override
            public final boolean onMenuItemActionCollapse(MenuItem item) {
                getActivity().finish();
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextSubmit(String query) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).hideKeyboard(searchView);
                }
                // Empty or null submits are ignored; a non-empty query is saved to the recent
                // searches before the presenter runs it.
                if (!TextUtils.isEmpty(query)) {
                    SearchHistory.getInstance().addRecentSearch(query);
                    presenter.search(query);
                    setRefreshing(false);
                }
                return true;
            }

            @Override
            public final boolean onQueryTextChange(String newText) {
                return true;
            }
        });

        // Order matters here. The query listener is already set, so setQuery with submit true
        // sends the initial text through onQueryTextSubmit, which saves it and searches. Empty
        // initial text is shown but not searched.
        searchMenuItem.expandActionView();
        searchView.setQuery(searchText, true);
        searchView.clearFocus();
        if (recreateView) {
            searchView.clearFocus();
        }
    }

    /**
     * Static entry that opens source selection with request code 6, whose return onActivityResult
     * handles with a refresh.
     */
    public static void launchSourceSelection(CrossSearchFragment fragment) {
        fragment.launchActivityForResult(6, SelectSearchingSourcesActivity.class);
    }
}
