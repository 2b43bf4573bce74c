/*
 * Shows manga with recent updates as a grid under the shared CatalogFilters settings, using the
 * same BaseMangaGridFragment hooks as AllMangaListFragment. createCursorObservable sets the
 * subtitle and queries latest updates. loadData runs LatestUpdatesLoader on the fragment's
 * schedulers, and onDataLoaded stops any refresh spinner, updates the items and then the footer.
 * createAdapter reads four display settings by reflection for a LatestUpdatesGridAdapter. Search
 * is never reported active here, and a clicked item opens the info screen with the new-update
 * indicator turned on.
 */
package com.zalsavel.mangarock.android.screens.main;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens.filter.LatestUpdatesFilterActivity;
import com.zalsavel.mangarock.android.screens.manga_info.CatalogMangaInfoActivity;

import java.util.List;

import zalsavel.CatalogFilters;
import zalsavel.ClassResolver;
import io.reactivex.Observable;
import zalsavel.GridHelper;
import zalsavel.LatestUpdatesGridAdapter;
import zalsavel.LatestUpdatesLoader;
import zalsavel.MangaEntry;
import zalsavel.MangaGridAdapter;
import zalsavel.ThreadTransformers;

public class LatestUpdatesFragment extends BaseMangaGridFragment {

    /**
     * Table walked by decodeString as per-character deltas; entries 12 and 1 also serve as the
     * seeds of each call below.
     */
    private static final byte[] encodedData={124, -1, -39, -116, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -17};
    private static int decodeSeed=37;

    // Decodes a string from the encoded table.
    private static String decodeString(int lengthSeed, short offsetSeed, int valueSeed) {
        // Builds the result byte by byte: the first is 110 minus twice valueSeed, and each later
        // one adds the next table entry and subtracts 8, so a previous byte of 100 and an entry of
        // 2 give 94. The length is twice lengthSeed plus 15.
        int length = lengthSeed * 2 + 15;
        int index = offsetSeed + 4;
        byte[] data = encodedData;
        int position = 0;
        int value = 110 - valueSeed * 2;
        byte[] result = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = last + value - 8;
        }
        while (true) {
            result[position] = (byte) value;
            // index advances before the exit check and before each read, so the first delta used
            // is the entry at offsetSeed plus 5; the seeds must keep every read inside the table.
            index++;
            if (position == last) {
                // As in the catalogue fragment, each byte becomes one char with a zero high byte,
                // without charset decoding.
                return new String(result, 0);
            }
            position++;
            value = value + data[index] - 8;
        }
    }

    public static LatestUpdatesFragment newInstance() {
        return new LatestUpdatesFragment();
    }

    /**
     * Created in onCreateView; bindItem here uses it without a null check, so items must not be
     * bound before the view has been created.
     */
    protected GridHelper gridHelper;

    // ==========================================================================================
    // [Android]
    // ==========================================================================================

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets this screen's title only for a MainActivity host that has an action bar.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.getSupportActionBar() != null) {
                mainActivity.getSupportActionBar().setTitle(2131165285);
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
        // Built before delegating to the base class, so the helper already exists while
        // super.onCreateView runs.
        gridHelper = GridHelper.create(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // ==========================================================================================
    // [BaseMangaGridFragment]
    // ==========================================================================================

    @Override
    protected final Observable<Cursor> createCursorObservable() {
        // Set subtitle
        String subtitle = "";
        // Same subtitle scheme as the catalogue screen, but the middle flag is the latest-screen
        // new filter; with only that flag on, the subtitle is the prefix, a space and the new
        // label.
        if(CatalogFilters.isLatestUpdateFilterOn()) {
            subtitle += getString(2131165675);
        }
        if(CatalogFilters.isLatestNewFilterOn()) {
            subtitle += (subtitle.isEmpty() ? "" : ", ") + getString(2131165673);
        }
        if(CatalogFilters.isCompletedFilterOn()) {
            subtitle += (subtitle.isEmpty() ? "" : ", ") + getString(2131165672);
        }
        subtitle = subtitle.isEmpty() ? subtitle : getString(2131165671) + " " + subtitle;
        setSubtitle(subtitle);

        // There is no genre argument, and status comes from the latest-screen status filter;
        // search text is still passed even though hasSearchQuery here always reports false.
        return RepositoryManager.getInstance().getMangaRepository().queryLatestUpdates(
                CatalogFilters.getSourceId(),
                CatalogFilters.getSortOrder(),
                CatalogFilters.getLatestStatusFilter(),
                getSearchText());
    }

    @Override
    public final boolean isFeatureEnabled() {
        try {
            try {
                // The value is read reflectively from a class whose name is decoded at runtime.
                return (Boolean) ClassResolver.forName(decodeString((byte) encodedData[12], (byte) encodedData[1], (byte) encodedData[12]))
                        .getMethod("\u02bc\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean hasSearchQuery() {
        // Reports no active search whatever the text, so callers of this hook never see a search
        // on this screen.
        return false;
    }

    @Override
    protected final View createEmptyView(FrameLayout parent) {
        return LayoutInflater.from(getContext()).inflate(2130903129, parent, false);
    }

    @Override
    protected final boolean hasFilters() {
        // Uses the same three flags as the subtitle, so the subtitle is non-empty exactly when
        // filters are reported.
        return CatalogFilters.isLatestNewFilterOn() || CatalogFilters.isCompletedFilterOn()
                || CatalogFilters.isLatestUpdateFilterOn();
    }

    @Override
    protected final Class<? extends Activity> getFilterActivity() {
        return LatestUpdatesFilterActivity.class;
    }

    @Override
    protected final MangaGridAdapter createAdapter(Cursor cursor, List<MangaEntry> data) {
        try {
            Context context = getContext();
            int order = sortOrder;
            // The settings below are read reflectively from a class whose name is decoded at runtime.
            boolean featureEnabled;
            // Each of the four settings is a separate static call made by reflection, and any
            // failure, unwrapped from invoke, aborts adapter creation through the outer catch.
            try {
                featureEnabled = (Boolean) ClassResolver.forName(decodeString((byte) encodedData[12], (byte) encodedData[1], (byte) encodedData[12]))
                        .getMethod("\u02bc\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int gridSetting;
            try {
                gridSetting = (Integer) ClassResolver.forName(decodeString((byte) encodedData[12], (byte) encodedData[1], (byte) encodedData[12]))
                        .getMethod("\u02cb\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int layoutSetting;
            try {
                layoutSetting = (Integer) ClassResolver.forName(decodeString((byte) encodedData[12], (byte) encodedData[1], (byte) encodedData[12]))
                        .getMethod("\u02c9", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int qualitySetting;
            try {
                qualitySetting = (Integer) ClassResolver.forName(decodeString((byte) encodedData[12], (byte) encodedData[1], (byte) encodedData[12]))
                        .getMethod("\u02ca\u02cb", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // All four fetched values are passed on, together with the base sortOrder captured
            // above; no listener is attached to this adapter.
            return new LatestUpdatesGridAdapter(context, cursor, data, order, featureEnabled, gridSetting,
                    layoutSetting, qualitySetting);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected final void bindItem(View itemView, Object data) {
        // The data must be a MangaGridAdapter.Item, and with no guard here, a null gridHelper or
        // any other data throws.
        gridHelper.bind(itemView, -1, ((MangaGridAdapter.Item) data).getMangaId(), 2131755028);
    }

    @Override
    protected final void onItemClick(Object data) {
        // With no null check, a null item fails when getMangaId is called. The info screen opens
        // under code 9002 with show_new_indicator set to true.
        startActivityFor(9002, CatalogMangaInfoActivity.class,
                "manga_id", ((MangaGridAdapter.Item) data).getMangaId(),
                "show_new_indicator", Boolean.valueOf(true)
        );
    }

    @Override
    protected final boolean supportsRefresh() {
        return true;
    }

    @Override
    protected final void requestRefresh() {
        // Refreshes latest updates for the current source; the fragment scheduler and then the
        // refreshing transformer are applied, and emitted Booleans toggle the spinner through
        // handleRefreshState.
        Observable<Boolean> updateMangas = RepositoryManager.getInstance().getMangaRepository().refreshLatestUpdates(
                CatalogFilters.getSourceId());
        Observable scheduled = (Observable) getScheduler().apply(updateMangas);
        ((Observable) ThreadTransformers.forRefreshing().apply(scheduled)).subscribe(
                result -> handleRefreshState((Boolean) result),
                error -> showError((Throwable) error));
    }

    @Override
    protected final void loadData(Cursor cursor) {
        Context context = getContext();
        // The LatestUpdatesLoader callable runs only on subscription; its list goes back with the
        // same cursor to onDataLoaded, and failures go to showLoadError.
        Observable getObservable = Observable.fromCallable(new LatestUpdatesLoader(context, cursor));
        Observable scheduled = (Observable) getScheduler().apply(getObservable);
        ((Observable) ThreadTransformers.forLoading().apply(scheduled)).subscribe(
                items -> onDataLoaded(cursor, (List) items),
                error -> showLoadError((Throwable) error));
    }

    // ==========================================================================================
    // [View functions]
    // ==========================================================================================

    public final void showError(Throwable error) {
        // Refresh and load failures share the base class's handleError.
        handleError(error);
    }

    public final void showLoadError(Throwable error) {
        handleError(error);
    }

    public final void handleRefreshState(Boolean isRefreshing) {
        // True shows the base refresh indicator; false clears mRefreshLayout directly.
        if (isRefreshing) {
            showRefreshing();
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public final void onDataLoaded(Cursor cursor, List data) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        updateItems(cursor, data);
        // The footer update follows the item update on every successful load.
        updateFooter();
    }

    // Rethrows a throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same undeclared rethrow as in the catalogue fragment: T is inferred as an unchecked
        // type, so no throws clause is needed, and the return type only serves throw rethrow(e) at
        // call sites.
        throw (T) thrown;
    }
}
