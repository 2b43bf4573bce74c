/*
 * Shows the For You featured page as a list. createCursorLoader supplies the repository query for
 * the current QueryParams, and createListAdapter builds the adapter. requestRefresh asks the
 * repository to refresh, binds that to the fragment's lifecycle, applies the shared schedulers and
 * subscribes. The adapter settings and isFeatureEnabled come from static methods called
 * reflectively. A menu helper created in onCreateView is shown on item clicks and dismissed on
 * configuration changes. Opening a manga goes through the parent fragment with request code 9002,
 * the code FeaturedMainFragment watches to reload its pages.
 */
package com.zalsavel.mangarock.android.screens.main.featured;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaListFragment;
import com.zalsavel.mangarock.android.screens.manga_info.CatalogMangaInfoActivity;

import io.reactivex.Observable;
import zalsavel.NetworkUtils;
import zalsavel.ClassLookup;
import zalsavel.MangaListAdapter;
import zalsavel.MangaMenuHelper;
import zalsavel.QueryParams;
import zalsavel.ForYouListAdapter;
import zalsavel.ForYouRefreshErrorAction;
import zalsavel.ForYouRefreshAction;
import zalsavel.Rx;
import zalsavel.Logger2;

public class ForYouFeaturedFragment extends BaseMangaListFragment {
    private static final byte[] ENCODED_BYTES = {44, -30, -124, 52, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 17};
    private static int encodingSeed = 249;
    public static final Logger2 logger = Logger2.builder().tag("FEATURE").build();
    /**
     * Null until onCreateView creates it, which is why onConfigurationChanged and onItemClicked
     * check it first.
     */
    private MangaMenuHelper mangaAdapter;

    // Rebuilds an encoded class name from ENCODED_BYTES.
    private static String decodeString(byte seed, short length, byte offset) {
        // Each output byte after the first is the previous one minus data[index] minus 8, with
        // index moving up by one per byte. length must keep every read inside ENCODED_BYTES, or
        // the loop throws ArrayIndexOutOfBoundsException. All calls here pass ENCODED_BYTES[12] as
        // seed, length and offset.
        int current = 110 - seed * 2;
        int index = 4 - offset * 4;
        int size = length * 2 + 15;
        byte[] data = ENCODED_BYTES;
        int position = 0;
        byte[] result = new byte[size];
        if (data == null) {
            current = index + -size - 8;
            index++;
        }
        while (true) {
            result[position] = (byte) current;
            if (++position == size) {
                // The deprecated hibyte constructor turns each byte into one char whose high byte
                // is the given 0.
                return new String(result, 0);
            }
            current = current + -data[index] - 8;
            index++;
        }
    }

    public static ForYouFeaturedFragment newInstance() {
        return new ForYouFeaturedFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logger.debug("on attach", new Object[0]);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.mangaAdapter != null) {
            this.mangaAdapter.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        logger.debug("on create", new Object[0]);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        logger.debug("on create view", new Object[0]);
        this.mangaAdapter = MangaMenuHelper.create(getContext());
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    protected final Observable<Cursor> createCursorLoader() {
        return RepositoryManager.getInstance().getFeaturedRepository().queryForYou(QueryParams.current());
    }

    // The adapter settings are read reflectively from a class whose name is stored encoded.
    @Override
    protected final MangaListAdapter createListAdapter() {
        try {
            Context context = getContext();
            boolean isEnabled;
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                // The four lookups decode the same class name and invoke different static
                // no-argument methods on it. The catch rethrows getCause, so an exception raised
                // inside the invoked method surfaces itself rather than wrapped in
                // InvocationTargetException.
                isEnabled = (Boolean) ClassLookup.findClass(decodeString(seed, length, length)).getMethod("\u02cf\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int imageWidth;
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                imageWidth = (Integer) ClassLookup.findClass(decodeString(seed, length, length)).getMethod("\u0971\u02cb", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int imageHeight;
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                imageHeight = (Integer) ClassLookup.findClass(decodeString(seed, length, length)).getMethod("\u037a", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int textLineCount;
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                textLineCount = (Integer) ClassLookup.findClass(decodeString(seed, length, length)).getMethod("\u02bb\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The adapter is built without a cursor, passing null in its place.
            return new ForYouListAdapter(context, null, isEnabled, imageWidth, imageHeight, textLineCount);
        } catch (Throwable thrown) {
            // Lets the checked Throwable from the reflective calls escape a method that declares
            // no exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    protected final void onItemClicked(View view, Object obj) {
        // A null item is ignored. Otherwise the menu opens anchored at the clicked view for the
        // item's manga id, with the fixed arguments -1 and 2131755028.
        if (obj != null) {
            MangaListAdapter.Item item = (MangaListAdapter.Item) obj;
            if (this.mangaAdapter != null) {
                this.mangaAdapter.show(view, -1, item.getMangaId(), 2131755028);
            }
        }
    }

    @Override
    protected final void openMangaInfo(Object obj) {
        if (obj != null) {
            MangaListAdapter.Item item = (MangaListAdapter.Item) obj;
            ((BaseFragment) getParentFragment()).launchForResult(9002, CatalogMangaInfoActivity.class, "manga_id", item.getMangaId());
        }
    }

    @Override
    protected final void requestRefresh() {
        logger.debug("request refresh", new Object[0]);
        Observable<Boolean> refresh = RepositoryManager.getInstance().getFeaturedRepository().refreshForYou(QueryParams.current());
        // bindToLifecycle ties the refresh to this fragment's lifecycle before applySchedulers
        // sets its threads. Success goes to ForYouRefreshAction and errors to
        // ForYouRefreshErrorAction.
        Observable boundRefresh = (Observable) bindToLifecycle().call(refresh);
        ((Observable) Rx.applySchedulers().call(boundRefresh)).subscribe(new ForYouRefreshAction(this), ForYouRefreshErrorAction.create());
    }

    /**
     * Static, so it logs through the shared logger without needing a fragment instance.
     */
    public static void logRefreshError(Throwable th) {
        logger.error(th, "request refresh list error");
    }

    @Override
    protected final boolean isPaged() {
        return false;
    }

    @Override
    public final boolean isFeatureEnabled() {
        try {
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                // The same reflective read as the first lookup in createListAdapter, so the flag
                // the adapter receives and the one reported here come from the same static method.
                return (Boolean) ClassLookup.findClass(decodeString(seed, length, length)).getMethod("\u02cf\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    protected final View createPlaceholderView(FrameLayout frameLayout) {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_fragment_placeholder, frameLayout, false);
    }

    @Override
    protected final void loadIfOnline() {
        // When offline the base load is skipped and an error is shown instead, with true passed to
        // showError.
        if (NetworkUtils.isConnected()) {
            super.loadIfOnline();
        } else {
            showError(new Exception("No connection error"), true);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
