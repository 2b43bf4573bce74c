/*
 * Shows the whole manga catalogue as a grid, narrowed by the shared CatalogFilters settings, and
 * supplies the hooks that BaseMangaGridFragment calls. createCursorObservable sets the subtitle
 * and queries the repository for a cursor. loadData turns that cursor into entries through
 * AllMangaListLoader on the fragment's schedulers and passes them to onDataLoaded, which stops any
 * refresh spinner and calls updateItems. createAdapter builds an AllMangaGridAdapter from settings
 * fetched by reflection and registers this fragment as its listener. Searching first sends the
 * user to source selection when no source is chosen, and onActivityResult resumes the search once
 * one is.
 */
package com.zalsavel.mangarock.android.screens.main;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens.filter.AllMangaFilterActivity;
import com.zalsavel.mangarock.android.screens.manga_info.CatalogMangaInfoActivity;
import com.zalsavel.mangarock.android.screens.search_across.CrossSearchActivity;
import com.zalsavel.mangarock.android.screens.settings.source_to_search.SelectSearchingSourcesActivity;

import java.io.Serializable;
import java.util.List;

import zalsavel.AllMangaGridAdapter;
import zalsavel.AllMangaListLoader;
import zalsavel.BundleUtils;
import zalsavel.CatalogFilters;
import zalsavel.ClassResolver;
import io.reactivex.Observable;
import zalsavel.GridHelper;
import zalsavel.LogUtils;
import zalsavel.MangaEntry;
import zalsavel.MangaGridAdapter;
import zalsavel.SearchSourcePreferences;
import zalsavel.ThreadTransformers;

public class AllMangaListFragment extends BaseMangaGridFragment
        implements AllMangaGridAdapter.Listener {

    /**
     * Byte table read only by decodeString, which walks it as a run of per-character deltas; entry
     * 12 is also read directly to seed each decodeString call below.
     */
    private static final byte[] encodedData={88, 103, 81, -29, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 17};
    private static int decodeSeed=6;

    // Decodes a string from the encoded table.
    private static String decodeString(short lengthSeed, int offsetSeed, short valueSeed) {
        // Builds the result one byte at a time: the first byte is 110 minus three times valueSeed,
        // and each later byte subtracts the next table entry and 8 from the one before. Entries
        // are read in order from index 4 minus twice offsetSeed, so a previous byte of 100 and an
        // entry of 2 give 90. The length is three times lengthSeed plus 15, so the seeds must keep
        // every read inside the table or an ArrayIndexOutOfBoundsException follows.
        int index = 4 - offsetSeed * 2;
        byte[] data = encodedData;
        int position = 0;
        int length = lengthSeed * 3 + 15;
        int value = 110 - valueSeed * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        if (data == null) {
            int current = index;
            index++;
            value = current + -last - 8;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // The two-argument String constructor maps each byte to one char with a zero high
                // byte, so no charset is applied and negative bytes become chars 128 to 255.
                return new String(result, 0);
            }
            byte delta = data[index];
            position++;
            index++;
            value = value + -delta - 8;
        }
    }

    public static AllMangaListFragment newInstance() {
        return new AllMangaListFragment();
    }

    /**
     * Built in onCreateView, so it is null before the view exists; onConfigurationChanged and
     * bindItem check for that and skip their work.
     */
    protected GridHelper gridHelper;

    // ==========================================================================================
    // [Android]
    // ==========================================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("request code = %s", requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 comes from openSearch when no source was selected. Returning retries the
        // search only once at least one source has been selected.
        if (requestCode == 101) {
            int[] selectedSources = SearchSourcePreferences.getSelectedSourceIds();
            if (selectedSources != null && selectedSources.length > 0) {
                openSearch();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 100) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The title is set only when the host is MainActivity and has an action bar; any other
        // host keeps its own title. The argument is a compiled string resource id.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.getSupportActionBar() != null) {
                mainActivity.getSupportActionBar().setTitle(2131165284);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gridHelper != null) {
            gridHelper.updateLayout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Each view creation replaces the helper with a new one built for the current activity, so
        // a recreated view does not keep a helper from an earlier activity.
        gridHelper = GridHelper.create(getActivity());
        return rootView;
    }

    // ==========================================================================================
    // [BaseMangaGridFragment]
    // ==========================================================================================

    @Override
    protected final Observable<Cursor> createCursorObservable() {
        // Set subtitle
        String subtitle = "";
        // Each active flag adds its label, joined by commas, and the leading label is prefixed
        // only when at least one flag is on. With the latest-update and completed flags on, the
        // result is that prefix, a space, the latest-update label, a comma and space, and the
        // completed label. With none on, an empty string is passed to setSubtitle.
        if(CatalogFilters.isLatestUpdateFilterOn()) {
            subtitle += getString(2131165675);
        }
        if(CatalogFilters.isAllMangaNewFilterOn()) {
            subtitle += (subtitle.isEmpty() ? "" : ", ") + getString(2131165673);
        }
        if(CatalogFilters.isCompletedFilterOn()) {
            subtitle += (subtitle.isEmpty() ? "" : ", ") + getString(2131165672);
        }
        subtitle = subtitle.isEmpty() ? subtitle : getString(2131165671) + " " + subtitle;
        setSubtitle(subtitle);

        // Source, status, sort order, genre and search text are all read from shared state at call
        // time, so a changed filter only takes effect when this method runs again.
        return RepositoryManager.getInstance().getMangaRepository().queryAllManga(
                CatalogFilters.getSourceId(),
                CatalogFilters.getAllMangaStatusFilter(),
                CatalogFilters.getSortOrder(),
                CatalogFilters.getGenreFilter(),
                getSearchText());
    }

    @Override
    public final boolean isFeatureEnabled() {
        try {
            try {
                // Entry 12 of the table is passed as all three decodeString seeds; the invoked
                // method is static and takes no arguments, hence the null receiver and null
                // argument list.
                byte seed = (byte) encodedData[12];
                byte seedCopy = (byte) seed;
                // The value is read reflectively from a class whose name is decoded at runtime.
                return (Boolean) ClassResolver.forName(decodeString(seed, seedCopy, (byte) seedCopy))
                        .getMethod("\u02ce", null).invoke(null, null);
            } catch (Throwable e) {
                // Method.invoke wraps anything the invoked method throws in an
                // InvocationTargetException, and getCause unwraps it so the original error
                // propagates.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // rethrow lets the unwrapped throwable, checked or not, leave a method that declares
            // no exceptions.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean hasEnoughItems() {
        // True only when an adapter holds at least three items; a null adapter or a null list
        // counts as not enough.
        return adapter != null && adapter.getItems() != null && adapter.getItems().size() >= 3;
    }

    @Override
    public final boolean hasSearchQuery() {
        // Needs more than two characters after trimming: "abc" qualifies, while " ab " trims to
        // two and does not. Null or empty text is rejected before trim is reached.
        return !TextUtils.isEmpty(searchText) && searchText.trim().length() > 2;
    }

    @Override
    protected final boolean hasNoSearchQuery() {
        return !hasSearchQuery();
    }

    @Override
    protected final View createHeaderView(FrameLayout parent) {
        return LayoutInflater.from(getContext()).inflate(2130903122, parent, false);
    }

    @Override
    protected final View createEmptyView(FrameLayout parent) {
        return LayoutInflater.from(getContext()).inflate(2130903121, parent, false);
    }

    @Override
    protected final boolean hasFilters() {
        // Checks the same three flags that build the subtitle in createCursorObservable, so the
        // subtitle is non-empty exactly when this returns true.
        return CatalogFilters.isAllMangaNewFilterOn() || CatalogFilters.isCompletedFilterOn()
                || CatalogFilters.isLatestUpdateFilterOn();
    }

    @Override
    public final void openSearch() {
        int[] searchSources = SearchSourcePreferences.getSelectedSourceIds();
        // With no selected source a search cannot run, so source selection opens under code 101,
        // and onActivityResult calls this method again only if a source has been chosen by then.
        if (searchSources == null || searchSources.length == 0) {
            startActivityFor(101, SelectSearchingSourcesActivity.class);
        } else {
            // Keys and values alternate in the array handed to BundleUtils.toBundle; the current
            // search text seeds the cross-source search screen.
            Serializable[] extras = {"init-search-text", getSearchText()};
            Intent intent = new Intent(getActivity(), CrossSearchActivity.class);
            intent.putExtras(BundleUtils.toBundle(extras));
            startActivity(intent);
        }
    }

    @Override
    public final void openSourceSelection() {
        startActivityFor(100, SelectSearchingSourcesActivity.class);
    }

    @Override
    protected final Class<? extends Activity> getFilterActivity() {
        return AllMangaFilterActivity.class;
    }

    @Override
    protected final MangaGridAdapter createAdapter(Cursor cursor, List<MangaEntry> data) {
        try {
            Context context = getContext();
            // sortOrder is a field of the base grid fragment, captured at the moment the adapter
            // is built.
            int order = sortOrder;
            // The settings below are read reflectively from a class whose name is decoded at runtime.
            boolean featureEnabled;
            // Each setting is fetched by its own reflective call, which decodes the class name
            // again each time; any failure aborts adapter creation through the outer catch.
            try {
                byte seed = (byte) encodedData[12];
                byte seedCopy = (byte) seed;
                featureEnabled = (Boolean) ClassResolver.forName(decodeString(seed, seedCopy, (byte) seedCopy))
                        .getMethod("\u02ce", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int gridSetting;
            try {
                byte seed = (byte) encodedData[12];
                byte seedCopy = (byte) seed;
                gridSetting = (Integer) ClassResolver.forName(decodeString(seed, seedCopy, (byte) seedCopy))
                        .getMethod("\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                byte seed = (byte) encodedData[12];
                byte seedCopy = (byte) seed;
                ((Integer) ClassResolver.forName(decodeString(seed, seedCopy, (byte) seedCopy))
                        .getMethod("\u02ca", null).invoke(null, null)).intValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            int qualitySetting;
            try {
                byte seed = (byte) encodedData[12];
                byte seedCopy = (byte) seed;
                qualitySetting = (Integer) ClassResolver.forName(decodeString(seed, seedCopy, (byte) seedCopy))
                        .getMethod("\u02cb", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            AllMangaGridAdapter gridAdapter = new AllMangaGridAdapter(context, cursor, data, order, featureEnabled,
                    gridSetting, 1, qualitySetting);
            // Registering this fragment lets the adapter report events through the
            // AllMangaGridAdapter.Listener interface that this class implements.
            gridAdapter.listener = this;
            return gridAdapter;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected final void bindItem(View itemView, Object data) {
        if (gridHelper == null) {
            return;
        }
        // The data is cast to MangaGridAdapter.Item, so only adapter items may be bound; -1 and
        // the resource id are passed to GridHelper.bind as they are.
        gridHelper.bind(itemView, -1, ((MangaGridAdapter.Item) data).getMangaId(), 2131755028);
    }

    @Override
    protected final void onItemClick(Object data) {
        // A null item is ignored; otherwise the catalogue info screen opens under request code
        // 9002, with show_new_indicator set to false.
        if (data == null) {
            return;
        }
        startActivityFor(9002, CatalogMangaInfoActivity.class,
                "manga_id", ((MangaGridAdapter.Item) data).getMangaId(),
                "show_new_indicator", Boolean.valueOf(false)
        );
    }

    @Override
    protected final boolean supportsRefresh() {
        return true;
    }

    @Override
    protected final void requestRefresh() {
        LogUtils.d("onRequestRefreshList");
        // The repository refresh for the current source emits Booleans. The fragment's scheduler
        // is applied first, then the refreshing transformer; each emitted value drives
        // handleRefreshState, and an error goes to showError.
        Observable<Boolean> updateMangas = RepositoryManager.getInstance().getMangaRepository()
                .refreshAllManga(CatalogFilters.getSourceId());
        Observable scheduled = (Observable) getScheduler().apply(updateMangas);
        ((Observable) ThreadTransformers.forRefreshing().apply(scheduled)).subscribe(
                result -> handleRefreshState((Boolean) result),
                error -> showError((Throwable) error));
    }

    @Override
    protected final void loadData(Cursor cursor) {
        Context context = getContext();
        // fromCallable defers the AllMangaListLoader until subscription, so the cursor is read on
        // the threads chosen by the two transformers. The resulting list goes back to onDataLoaded
        // together with the same cursor.
        Observable getObservable = Observable.fromCallable(new AllMangaListLoader(context, cursor));
        Observable scheduled = (Observable) getScheduler().apply(getObservable);
        ((Observable) ThreadTransformers.forLoading().apply(scheduled)).subscribe(
                items -> onDataLoaded(cursor, (List) items),
                error -> showLoadError((Throwable) error));
    }

    // ==========================================================================================
    // [View functions]
    // ==========================================================================================

    public final void showError(Throwable error) {
        // Refresh and load failures both end in the base class's handleError.
        handleError(error);
    }

    public final void showLoadError(Throwable error) {
        handleError(error);
    }

    public final void handleRefreshState(Boolean isRefreshing) {
        // True shows the base class's refresh indicator; false stops it directly on
        // mRefreshLayout.
        if (isRefreshing) {
            showRefreshing();
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public final void onDataLoaded(Cursor cursor, List data) {
        // Stops a spinner left by requestRefresh before passing the cursor and list to
        // updateItems.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        updateItems(cursor, data);
    }

    // Rethrows a throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast is to the type parameter, it is unchecked, and T is inferred as an
        // unchecked type at each call site, so no throws clause is needed. The RuntimeException
        // return type only lets callers write throw rethrow(e); the method never returns normally.
        throw (T) thrown;
    }
}
