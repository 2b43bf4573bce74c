/*
 * Hosts a manga search screen whose query comes from a toolbar SearchView rather than from the
 * layout. Building the options menu expands that SearchView, lazily inflates a catalog browsing
 * view from a ViewStub, and loads the default source so its categories can fill that view. Typed
 * text is debounced through SearchHandler before it reaches the MangaSearchPager presenter, while
 * a submitted query is passed on at once. Screens opened for results with request codes 6 and 7
 * make the presenter reload when they return.
 */
package com.zalsavel.mangarock.android.screens_v3.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchActivity;
import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import zalsavel.PresenterContract;
import zalsavel.AbstractMasterAdapter;
import zalsavel.AppComponentHolder;
import zalsavel.BlacklistUtils;
import zalsavel.CategoryFilterManager;
import io.reactivex.internal.functions.Functions;
import zalsavel.IntentUtils;
import zalsavel.Logger;
import zalsavel.MangaItem2;
import zalsavel.MangaPopupMenu;
import zalsavel.MangaSearchPager;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RxTransformers;
import zalsavel.SearchErrorConsumer2;
import zalsavel.SearchFooterItem;
import zalsavel.SearchFragmentClearer;
import zalsavel.SearchFragmentReloader;
import zalsavel.SearchFragmentSourceConsumer;
import zalsavel.SearchFragmentUpdater;
import zalsavel.SearchHistory;
import zalsavel.SourceCategoryComparator;
import zalsavel.ViewClickListener;

public class SearchFragment extends BaseMangaGridFragment {
    /**
     * Shared by the instance callbacks and the static helpers below, so every message from this
     * screen carries the same tag.
     */
    private static final Logger log6 = Logger.createLogger().tag("SEARCH").reset();

    SearchView searchView;
    MenuItem searchMenuItem;

    private MangaPopupMenu moreMenuController;
    /**
     * Created in onCreate, so the query listener must not run before then; it carries the delayed
     * query messages with what 0.
     */
    protected SearchHandler handler;

    CatalogSearchView catalogSearchView;

    @Override
    public final PresenterContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Built with this fragment at construction and returned by getPresenter, which SearchHandler
     * casts back to MangaSearchPager.
     */
    MangaSearchPager presenter = new MangaSearchPager(this);

    //Follow from Top Latest
    boolean fromLatestTab;

    /**
     * The flag travels under the key "from-latest-tab"; onCreate reads it back with a default of
     * false, so arguments without the key act as a search not opened from that tab.
     */
    public static SearchFragment newInstance(boolean fromLattestTab) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from-latest-tab", fromLattestTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new popup controller is made on each attach, bound to the activity being attached.
        moreMenuController = MangaPopupMenu.createWithActions(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new SearchHandler(this);
        fromLatestTab = getArguments().getBoolean("from-latest-tab", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only codes 6 and 7 force a reload; they match the requests made by openSourceSelection
        // and openCrossSearch, since either screen may change what the search should return.
        if (requestCode == 6) {
            presenter.load(true);
            setRefreshing(false);
        } else if (requestCode == 7) {
            presenter.load(true);
            setRefreshing(false);
        }
    }

    @Override
    public final View createEmptyView(ViewGroup parentView) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.v3_empty_search_default, parentView, false);
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        // Built with two null arguments and then wired with listeners, so each call returns a
        // fresh adapter.
        SearchFooterItem footerItem = new SearchFooterItem(getContext(), null, null);
        footerItem.itemClickListener = new ViewClickListener() {
            @Override
            public void onItemClicked(MangaItem2 item) {
                log6.debug("onItemClick: %s", item.getLabel());
                if (item != null) {
                    if (searchView != null) {
                        searchView.clearFocus();
                    }
                    // Request code 1 is not one of the codes onActivityResult handles, so
                    // returning from the info screen does not reload the results.
                    launchActivityForResult(1, MangaInfoActivity.class,
                            "manga_id", item.getTotal(),
                            "location-tracking", "discover_search");
                }
            }

            @Override
            public void onItemLongClicked(View view, MangaItem2 item) {
                if (moreMenuController != null) {
                    // The popup is anchored to the long-pressed view and receives the same id that
                    // a click passes as "manga_id".
                    moreMenuController.show(view, item.getTotal(), "discover_search");

                    log6.debug("onMoreButtonClick: %s", item.getLabel());
                    if (searchView != null) {
                        searchView.clearFocus();
                    }
                }
            }
        };
        footerItem.onDismissClick = new SearchFragmentReloader(this);
        footerItem.onRetryClick = new SearchFragmentUpdater(this);
        footerItem.onMoreSourcesClick = new SearchFragmentClearer(this);
        return footerItem;
    }

    @Override
    public final int getEmptyViewId() {
        return R.layout.frag_grid_search_catalog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The action view is read again from the menu item and its maximum width reset to the new
        // display width, so after a rotation the field still spans the screen.
        if (searchMenuItem != null) {
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            if (searchView != null) {
                searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
            }
        }

        if (moreMenuController != null) {
            // An open popup is dismissed so it does not remain over the re-laid-out screen.
            moreMenuController.dismiss();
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

        // Recorded before searchView is replaced: true means the menu has been built before, and
        // it decides whether focus is dropped after expansion at the end.
        boolean hadSearchView = searchView != null;

        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.manga_search_hint));
        searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        // With iconified-by-default turned off the field shows as an open text box rather than a
        // collapsed icon.
        searchView.setIconifiedByDefault(false);

        // All of this styling shares one try block, so a failure at any step, such as a missing
        // view or the private cursor field, skips the steps after it and leaves the platform
        // defaults in place; the search still works.
        try {
            View searchPlate = searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_plate);
            searchPlate.setBackgroundColor(Color.TRANSPARENT);

            View searchIcon = searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_mag_icon);

            // remove search icon padding
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            searchIcon.setLayoutParams(params);

            // set a custom cursor drawable through reflection
            EditText searchText = (EditText) searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_src_text);
            // TextView has no public setter for the cursor drawable resource, so the private field
            // is written by reflection; if the field is absent a NoSuchFieldException goes to the
            // catch below.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchText, R.drawable.shape_edit_text_cursor);
            //set color for hint
            Context context = this.context;
            TypedArray array = context.obtainStyledAttributes(R.styleable.MRStyle);
            // Attribute index 33 of the styleable is read, with the muted light text colour as the
            // fallback if the theme does not set it; the array is recycled right after as
            // TypedArray requires.
            int hintColor = array.getColor(33, ContextCompat.getColor(context, R.color.text_muted_light));
            array.recycle();
            searchText.setHintTextColor(hintColor);
        } catch (Exception e) {
            log6.error(e, "cannot make transparent search line");
        }

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                SearchView actionView = (SearchView) searchMenuItem.getActionView();
                View parentView = getView();
                if (parentView != null) {
                    // A ViewStub can inflate only once and then leaves the hierarchy, so on later
                    // expansions this lookup returns null and the catalog view inflated earlier is
                    // reused.
                    ViewStub stubView = (ViewStub) parentView.findViewById(R.id.stub_catalog_search_view);
                    if (stubView != null) {
                        View rootSearchView = stubView.inflate();
                        catalogSearchView = ButterKnife.findById(rootSearchView, R.id.catalog_search_view);
                    }
                }
                catalogSearchView.setIsLatestTab(fromLatestTab);
                catalogSearchView.setSearchView(actionView);
                catalogSearchView.refreshVisibility();
                catalogSearchView.setEnabled(true);
                // The default source is bound to the fragment lifecycle first and then passed
                // through the computation transformer; success and error each go to their own
                // consumer object, so a failed load does not reach RxJava's unhandled error path.
                Observable<MangaSource> sources = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getDefaultSource();
                Observable composed = Observable.wrap(
                        ObjectHelper.requireNonNull(SearchFragment.this.<MangaSource>bindToLifecycle(), "composer is null").apply(sources));
                Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(),
                        "composer is null").apply(composed))
                        .subscribe(new SearchFragmentSourceConsumer(SearchFragment.this), SearchErrorConsumer2.instance,
                                Functions.EMPTY_ACTION, Functions.emptyConsumer());
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // finish activity
                getActivity().finish();
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).hideKeyboard(searchView);
                }
                // Any debounced query still waiting is dropped so it cannot run after, and
                // override, the submitted one.
                handler.removeMessages(0);
                // An empty submission is ignored: nothing is saved to history and the presenter
                // keeps its current query.
                if (!TextUtils.isEmpty(query)) {
                    SearchHistory.getInstance().addRecentSearch(query);
                    presenter.setQuery(query);
                    setRefreshing(false);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!TextUtils.isEmpty(newText)) {
                    if (catalogSearchView != null) {
                        // While there is text, the catalog view is hidden so the results grid is
                        // visible.
                        catalogSearchView.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the text is another path that builds the catalog view, repeating
                    // the setup done on expansion for the case where it does not exist yet.
                    if (catalogSearchView == null) {
                        SearchView actionView = (SearchView) searchMenuItem.getActionView();
                        View parentView = getView();
                        if (parentView != null) {
                            ViewStub stubView = (ViewStub) parentView.findViewById(R.id.stub_catalog_search_view);
                            if (stubView != null) {
                                View rootSearchView = stubView.inflate();
                                catalogSearchView = ButterKnife.findById(rootSearchView, R.id.catalog_search_view);
                            }
                        }
                        catalogSearchView.setIsLatestTab(fromLatestTab);
                        catalogSearchView.setSearchView(actionView);
                        catalogSearchView.refreshVisibility();
                        catalogSearchView.setEnabled(true);
                        Observable<MangaSource> sources = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getDefaultSource();
                        Observable composed = Observable.wrap(
                                ObjectHelper.requireNonNull(SearchFragment.this.<MangaSource>bindToLifecycle(), "composer is null").apply(sources));
                        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(),
                                "composer is null").apply(composed))
                                .subscribe(new SearchFragmentSourceConsumer(SearchFragment.this), SearchErrorConsumer2.instance,
                                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    } else if (catalogSearchView.isEnabled()) {
                        catalogSearchView.refreshVisibility();
                    }
                }
                // The message is obtained before removeMessages runs; it is not in the queue yet,
                // so the call removes only older pending messages. Typing "o", "on", "one" 100 ms
                // apart sends only "one", 500 ms after the last keystroke; an empty text is posted
                // too.
                Message msg = handler.obtainMessage(0, newText);
                handler.removeMessages(0);
                handler.sendMessageDelayed(msg, 500);
                return true;
            }
        });

        // Expanding here runs onMenuItemActionExpand at once, so the catalog view is set up as
        // soon as the menu is built.
        searchMenuItem.expandActionView();
        if (hadSearchView) {
            // When the menu is rebuilt, the field loses the focus that expansion gave it, so the
            // keyboard is not raised again.
            searchView.clearFocus();
        }
    }

    // Bodies of the click, source and sort callbacks created above
    public static void openSourceSelection(SearchFragment fragment) {
        // Request code 6 ties this screen to the reload branch in onActivityResult.
        fragment.launchActivityForResult(6, SelectSearchingSourcesActivity.class);
    }

    public static void openDefinitiveInfo(SearchFragment fragment) {
        fragment.startActivity(IntentUtils.createBrowserIntent(fragment.getContext(), "https://reader-app.example/definitive"));
    }

    public static void openCrossSearch(SearchFragment fragment) {
        // The presenter's current query is passed on as "search_text", and request code 7 makes
        // this screen reload when the cross search returns.
        fragment.launchActivityForResult(7, CrossSearchActivity.class, "search_text", fragment.presenter.query);
    }

    public static void onSourceLoaded(SearchFragment fragment, MangaSource source) {
        // A null source is ignored and the genre list is left as it was; otherwise
        // catalogSearchView must already exist, which the expansion or empty-text setup ensures
        // before loading.
        if (source != null) {
            List list = BlacklistUtils.filterBlacklistedCategories(source.getCategoryMap());
            Collections.sort(list, SourceCategoryComparator.instance);
            fragment.catalogSearchView.setListGenres(list);
            // The shared category counts are replaced with an empty map whenever a new genre list
            // is shown.
            CategoryFilterManager.getInstance().categoryCounts = new HashMap<>();
        }
    }

    public static void logSourceError(Throwable e) {
        log6.warn(e.getMessage());
    }

    public static int compareCategories(SourceCategoryMap first, SourceCategoryMap second) {
        // Case-sensitive String ordering, so for example "Zombie" sorts before "action" because
        // uppercase letters come first.
        return first.getCategoryName().compareTo(second.getCategoryName());
    }

    /**
     * Static, and holding the fragment only through a weak reference, so a delayed message still
     * in the queue does not keep a finished fragment in memory.
     */
    static final class SearchHandler extends Handler {
        WeakReference<BaseMangaGridFragment> fragmentRef;

        public SearchHandler(BaseMangaGridFragment fr) {
            super();
            fragmentRef = new WeakReference<>(fr);
        }

        @Override
        public final void handleMessage(Message msg) {
            BaseMangaGridFragment fragment = fragmentRef.get();
            // A fragment that has been collected, detached or is being removed is skipped, so a
            // late message does not update a screen that is going away.
            if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                ((MangaSearchPager) fragment.getPresenter()).setQuery((String) msg.obj);
                fragment.setRefreshing(false);
            }
        }
    }
}
