/*
 * Shows the Popular featured page as a grid. createCursorLoader queries the repository, and
 * onCursorLoaded hands each cursor to setData. createGridAdapter builds the adapter from the
 * cursor, the section list and the current column count. The adapter settings and isFeatureEnabled
 * come from static methods called reflectively. requestRefresh runs the repository refresh bound
 * to the lifecycle and the shared schedulers. As on the For You page, a menu helper made in
 * onCreateView handles item clicks, and manga info opens through the parent fragment with request
 * code 9002.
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
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens.manga_info.CatalogMangaInfoActivity;

import java.util.List;

import io.reactivex.Observable;
import zalsavel.NetworkUtils;
import zalsavel.ClassLookup;
import zalsavel.MangaGridAdapter;
import zalsavel.GridSection;
import zalsavel.MangaMenuHelper;
import zalsavel.QueryParams;
import zalsavel.PopularGridAdapter;
import zalsavel.PopularRefreshAction;
import zalsavel.PopularRefreshErrorAction;
import zalsavel.Rx;

public class PopularFeaturedFragment extends BaseMangaGridFragment {
    private static final byte[] ENCODED_BYTES = {51, -91, -10, 5, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -17};
    private static int encodingSeed = 14;
    private MangaMenuHelper mangaAdapter;

    // Rebuilds an encoded class name from ENCODED_BYTES.
    private static String decodeString(byte seed, byte length, byte offset) {
        // The index starts at offset + 4 and is advanced before each read, so the first table byte
        // used is data[offset + 5]. Each later output byte is the previous one plus that byte
        // minus 8. Calls here pass ENCODED_BYTES[12] as seed and length, and that value minus one
        // as offset.
        byte[] data = ENCODED_BYTES;
        int index = offset + 4;
        int size = length * 2 + 15;
        int position = -1;
        int current = seed * 3 + 110;
        byte[] result = new byte[size];
        int last = size - 1;
        if (data == null) {
            current = index + last - 8;
        }
        while (true) {
            position++;
            index++;
            result[position] = (byte) current;
            if (position == last) {
                // The hibyte constructor with 0 makes one char per byte, each with a zero high
                // byte.
                return new String(result, 0);
            }
            current = current + data[index] - 8;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.mangaAdapter != null) {
            this.mangaAdapter.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mangaAdapter = MangaMenuHelper.create(getContext());
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    protected final Observable<Cursor> createCursorLoader() {
        return RepositoryManager.getInstance().getFeaturedRepository().queryPopular(QueryParams.current());
    }

    // The adapter settings are read reflectively from a class whose name is stored encoded.
    @Override
    protected final MangaGridAdapter createGridAdapter(Cursor cursor, List<GridSection> list) {
        try {
            Context context = getContext();
            // columnCount comes from the base grid fragment and is read once, when the adapter is
            // built.
            int columns = this.columnCount;
            boolean isEnabled;
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                // The four lookups differ only in the static method name. Any failure is rethrown
                // through getCause and then rethrowUnchecked, so the invoked method's own
                // exception surfaces.
                isEnabled = (Boolean) ClassLookup.findClass(decodeString(seed, length, (byte) (length - 1))).getMethod("\u1fbe", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int imageWidth;
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                imageWidth = (Integer) ClassLookup.findClass(decodeString(seed, length, (byte) (length - 1))).getMethod("\u141d\u0971", null)
                        .invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int imageHeight;
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                imageHeight = (Integer) ClassLookup.findClass(decodeString(seed, length, (byte) (length - 1))).getMethod("\u0971\u02ce", null)
                        .invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int textLineCount;
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                textLineCount = (Integer) ClassLookup.findClass(decodeString(seed, length, (byte) (length - 1))).getMethod("\u0971\u141d", null)
                        .invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            return new PopularGridAdapter(context, cursor, list, columns, isEnabled, imageWidth, imageHeight, textLineCount);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    protected final void onItemClicked(View view, Object obj) {
        if (obj != null) {
            if (this.mangaAdapter != null) {
                // Opens the menu only when an item exists and the helper has been created in
                // onCreateView, with the fixed arguments -1 and 2131755028.
                this.mangaAdapter.show(view, -1, ((MangaGridAdapter.Item) obj).getMangaId(), 2131755028);
            }
        }
    }

    @Override
    protected final void openMangaInfo(Object obj) {
        ((BaseFragment) getParentFragment()).launchForResult(9002, CatalogMangaInfoActivity.class, "manga_id", ((MangaGridAdapter.Item) obj).getMangaId());
    }

    @Override
    protected final void onCursorLoaded(Cursor cursor) {
        // No sections are built for this grid, so setData receives null in place of the section
        // list.
        setData(cursor, null);
    }

    @Override
    protected final void requestRefresh() {
        Observable<Boolean> refresh = RepositoryManager.getInstance().getFeaturedRepository().refreshPopular(QueryParams.current());
        // The refresh is bound to the fragment lifecycle before schedulers are applied. The
        // success and error actions are both constructed with this fragment.
        Observable boundRefresh = (Observable) bindToLifecycle().call(refresh);
        ((Observable) Rx.applySchedulers().call(boundRefresh)).subscribe(new PopularRefreshAction(this), new PopularRefreshErrorAction(this));
    }

    /**
     * Logs a failed refresh at warning level. It is public, so an object holding this fragment,
     * such as the error action built in requestRefresh, can call it.
     */
    public final void onRefreshError(Throwable th) {
        log.w("PopularFeaturedFragment", "Could not refresh popular list", th);
    }

    @Override
    public final boolean isFeatureEnabled() {
        try {
            try {
                byte seed = ENCODED_BYTES[12];
                byte length = seed;
                // The same reflective read as the first lookup in createGridAdapter, so the
                // adapter's flag and this answer come from the same static method.
                return (Boolean) ClassLookup.findClass(decodeString(seed, length, (byte) (length - 1))).getMethod("\u1fbe", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    protected final Class<? extends Activity> getItemActivity() {
        return null;
    }

    public static PopularFeaturedFragment newInstance() {
        PopularFeaturedFragment popularFeaturedFragment = new PopularFeaturedFragment();
        return popularFeaturedFragment;
    }

    @Override
    protected final boolean isNetworkRequired() {
        return false;
    }

    @Override
    protected final View createPlaceholderView(FrameLayout frameLayout) {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_fragment_placeholder, frameLayout, false);
    }

    @Override
    protected final void loadWhenOnline() {
        // isNetworkRequired reports false, yet this method still checks connectivity itself: when
        // offline it shows an error instead of calling the base load.
        if (NetworkUtils.isConnected()) {
            super.loadWhenOnline();
        } else {
            showError(new Exception("No networks connection"), true);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
