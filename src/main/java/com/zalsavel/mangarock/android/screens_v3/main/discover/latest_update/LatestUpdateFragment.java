package com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.main.discover.forced_used.BaseForcedUsedFragment;

import java.util.Arrays;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdapterContext;
import zalsavel.CategoryFilterManager;
import zalsavel.DialogCallbacks;
import zalsavel.DialogHelper;
import zalsavel.SourceCallbacks;
import zalsavel.LatestUpdatePresenter;
import zalsavel.LatestUpdateSortListener;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem2;
import zalsavel.PresenterContract;
import zalsavel.ViewClickListener;
import zalsavel.Workspace;

/**
 * Latest-update list in discover. Taps on forced-used positions go to the presenter; other taps
 * open the manga info screen.
 */
public class LatestUpdateFragment
        extends BaseForcedUsedFragment
        implements DialogCallbacks.VoidCallback {
    @Override
    public final PresenterContract.Presenter getPresenter() {
        return this.presenter;
    }

    PresenterContract.Presenter presenter;

    /**
     * adHandler is assigned only when the install is not the premium version and the user is not
     * premium. Otherwise it keeps whatever value the base class gave it.
     */
    public LatestUpdateFragment() {
        // Native ads are only used for non-premium installs and users
        Workspace app = Workspace.getInstance();
        if (!app.isPremiumVersion()) {
            app = Workspace.getInstance();
            if (!app.isPremiumUser()) {
                nativeAdHandler = NativeAdHandler.getCommonHandler();
            }
        }
        // The presenter is built after adHandler is settled, so it receives the same handler the
        // grid adapter gets later.
        this.presenter = new LatestUpdatePresenter(this, nativeAdHandler);
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        MangaGridAdapter mAdapter = new MangaGridAdapter(getContext(),
                null, nativeAdHandler);
        mAdapter.itemClickListener = new ViewClickListener() {
            @Override
            public final void onItemClicked(MangaItem2 item) {
                // A null item is ignored.
                if (item != null) {
                    // Forced-used positions are handed to the presenter. The return keeps
                    // loadChapters from also running for them.
                    if (isForcedUsed(item.getPosition())) {
                        ((SourceCallbacks.ItemListView) getPresenter()).onPageLoaded(item.getPosition(), item);
                        return;
                    }
                    loadChapters(item);
                }
            }

            @Override
            public final void onItemLongClicked(View view, MangaItem2 item) {
                // The popup is skipped when sourceManager is unset. getTotal() is the same value
                // loadChapters sends as "manga_id".
                if (sourceManager != null) {
                    sourceManager.show(view,
                            item.getTotal(),
                            "discover_latest");
                }
            }
        };
        return mAdapter;
    }

    @Override
    public final void loadChapters(MangaItem2 item) {
        // Extras are given as key/value pairs. "discover_latest" matches the tag used by the
        // long-click popup.
        launchActivityForResult(1,
                MangaInfoActivity.class,
                "manga_id", Integer.valueOf(item.getTotal()),
                "force-show-new-chapter", Boolean.valueOf(true),
                "location-tracking", "discover_latest");
    }

    @Override
    public final View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.empty_latest_update, parent, false);
    }

    @Override
    public final void onCancel() {
        // Offers sort options 0, 1 and 2, with the current choice preselected from the
        // "latest-sort-by" preference.
        DialogHelper.showSortByDialog(getContext(),
                Arrays.asList(0, 1, 2),
                CategoryFilterManager.getInstance()
                        .prefs
                        .getInt("latest-sort-by"),
                new LatestUpdateSortListener(this));
    }

    /**
     * The order matters. The presenter records the choice first, then the adapter context is reset
     * to initial, then loading runs with true. The plain reload path passes false.
     */
    public static void applySort(LatestUpdateFragment fragment, int which) {
        ((DialogCallbacks.IntCallback) fragment.presenter).onResult(which);
        fragment.appendData(AdapterContext.empty());
        fragment.presenter.load(true);
    }
}
