/*
 * Shows the manga grid for the filter screen and drives loading through a SourceMangaListLoader
 * presenter. The presenter is created in the constructor, and onCreate then sets its
 * category-filter flag from the from-latest-tab argument. That flag later picks the tracking label
 * for item taps and long presses and is handed to the search dialog. Reloads come from outside
 * through refreshFilter and applyStatusFilter, which clear the grid before asking the presenter to
 * load. onCancel opens a sort-by dialog.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter_result;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens_v3.search.filter_result.search.FilterSearchDialogFragment;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdapterContext;
import zalsavel.DialogCallbacks;
import zalsavel.DialogHelper;
import zalsavel.FilterFragmentIndexListener;
import zalsavel.Logger;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem2;
import zalsavel.MangaPopupMenu;
import zalsavel.SourceMangaListLoader;
import zalsavel.ViewClickListener;

public class FilterFragment extends BaseMangaGridFragment
        implements DialogCallbacks.VoidCallback {

    //region Variables
    private static final Logger LOG = Logger.createLogger().tag("FILTER").reset();
    private MangaPopupMenu moreMenu;
    protected SourceMangaListLoader presenter;
    //endregion

    @Override
    public final SourceMangaListLoader getPresenter() {
        return presenter;
    }

    /**
     * The presenter exists from construction onward, before onCreate. An override of
     * createPresenter in a subclass runs before that subclass's field initializers.
     */
    public FilterFragment() {
        super();
        createPresenter();
    }

    /**
     * Create the fragment through this factory: onCreate reads the flag from the arguments Bundle
     * under the from-latest-tab key, defaulting to false.
     */
    public static FilterFragment newInstance(boolean fromLatestTab) {
        FilterFragment fragment = new FilterFragment();

        Bundle args = new Bundle();
        args.putBoolean("from-latest-tab", fromLatestTab);

        fragment.setArguments(args);
        return fragment;
    }

    protected void createPresenter() {
        presenter = new SourceMangaListLoader(this, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // moreMenu stays null until attach, which the null checks in the long-click handler and
        // onConfigurationChanged allow for.
        moreMenu = MangaPopupMenu.createWithActions(activity);
    }

    /*OVERRIDE FUNCTIONS*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.setCategoryFilterEnabled(getArguments()
                .getBoolean("from-latest-tab", false));
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        MangaGridAdapter gridAdapter = new MangaGridAdapter(getContext(), null, null);
        gridAdapter.itemClickListener = new ViewClickListener() {
            @Override
            public void onItemClicked(MangaItem2 item) {
                LOG.debug("onItemClick: %s", item.getLabel());
                //Launch MangaInfoActivity
                if (item != null) {
                    // Uses request code 1 and sends the item's getTotal() value as manga_id. The
                    // category-filter flag both forces the new-chapter display and picks
                    // discover_search over discover_filter as the tracking location.
                    launchActivityForResult(1, MangaInfoActivity.class,
                            "manga_id", item.getTotal(),
                            "force-show-new-chapter", presenter.isCategoryFilterEnabled(),
                            "location-tracking", presenter.isCategoryFilterEnabled()
                                    ? "discover_search" : "discover_filter");
                }
            }

            @Override
            public void onItemLongClicked(View parentView, MangaItem2 item) {
                if (moreMenu != null) {
                    moreMenu.show(parentView, item.getTotal(),
                            presenter.isCategoryFilterEnabled()
                                    ? "discover_search" : "discover_filter");
                    LOG.debug("onMoreButtonClick: %s", item.getLabel());
                }
            }
        };
        return gridAdapter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (moreMenu != null) {
            moreMenu.dismiss();
        }
    }

    @Override
    public View createEmptyView(ViewGroup container) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.v3_filter_empty_state, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.v3_menu_main_activity, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_search_main:
                // Opens the search dialog with the current flag and sort choice and returns true
                // so the item is consumed. Any other item goes to the base class.
                FilterSearchDialogFragment.newInstance(presenter.isCategoryFilterEnabled(),
                        presenter.getSortBy()).show(getFragmentManager(), "SEARCH_FILTER");
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public final void onCancel() {
        // Runs as the dialog cancel callback and opens the sort-by dialog with the presenter's
        // options and current choice. The chosen index goes to a FilterFragmentIndexListener bound
        // to this fragment.
        DialogHelper.showSortByDialog(getContext(), presenter.getSortOptions(),
                presenter.getSortBy(), new FilterFragmentIndexListener(this));
    }

    /*PUBLIC METHODS*/

    public final void refreshFilter(boolean fromLatestTab) {
        // Clears the grid and turns refreshing off, then sets the flag before load so the new load
        // uses it.
        appendData(AdapterContext.empty());
        setRefreshing(false);
        presenter.setCategoryFilterEnabled(fromLatestTab);
        presenter.load(true);
    }

    /*PUBLIC STATIC*/

    public static void applyStatusFilter(FilterFragment fragment, int statusFilter) {
        // The status reaches the presenter before the grid is cleared and reloaded, so the
        // following load applies it.
        fragment.presenter.onResult(statusFilter);
        fragment.appendData(AdapterContext.empty());
        fragment.presenter.load(true);
    }
}
