/*
 * Shows the current session's reading list as a grid, without paging, by loading it as a cursor
 * from the download repository and binding it through a ReadingListAdapter. A ReadingListHelper,
 * set in onCreateView, decorates each bound item and is told about configuration changes. The
 * adapter settings and the isRightNowEnabled answer come from static no-argument methods invoked
 * by reflection on a class whose name decodeString builds from encodedBytes. Loading starts only
 * when the network is available. fetchReadingList checks for a reading list on the IO scheduler
 * and reports back on the main thread.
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

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens.manga_info.CatalogMangaInfoActivity;

import java.util.List;

import zalsavel.BaseMangaAdapter;
import zalsavel.ClassLookup;
import zalsavel.MangaData;
import zalsavel.NetworkUtils;
import io.reactivex.Observable;
import zalsavel.ReadingListAdapter;
import zalsavel.ReadingListErrorAction;
import zalsavel.ReadingListHelper;
import zalsavel.ReadingListSuccessAction;
import zalsavel.Rx;
import zalsavel.Session;

public class RightNowFeaturedFragment extends BaseMangaGridFragment {

    /**
     * Table read by decodeString; element 12 supplies all three of its arguments in every lookup
     * below.
     */
    private static final byte[] encodedBytes = { 60, -82, 64, -37, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -17 };
    private static int decodeKey = 204;
    /**
     * Stays null until onCreateView runs, so each use checks for null first.
     */
    private ReadingListHelper readingListHelper;

    public static RightNowFeaturedFragment newInstance() {
        return new RightNowFeaturedFragment();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (readingListHelper != null)
            readingListHelper.onConfigurationChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned on each view creation, so a recreated view gets a helper for its current
        // context.
        readingListHelper = ReadingListHelper.get(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final Observable<Cursor> loadCursor() {
        // Reading list rows for the current session; because isLoadMoreEnabled returns false, this
        // one query is the whole list.
        return RepositoryManager.getInstance().getDownloadRepository().getReadingList(Session.getCurrent());
    }

    @Override
    protected final boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected final void onBindItemView(View view, Object item) {
        if (item == null)
            return;
        // Items are cast to BaseMangaAdapter.Item, so the adapter must supply that type; -1 and
        // the resource id go to the helper unchanged.
        if (readingListHelper != null)
            readingListHelper.bind(view, -1, ((BaseMangaAdapter.Item) item).getMangaId(), 2131755028);
    }

    @Override
    protected final Class<? extends Activity> getDetailActivityClass() {
        // Returns null; onItemClick below opens the manga info screen itself.
        return null;
    }

    @Override
    protected final View inflateContentView(FrameLayout contentView) {
        // With attachToRoot false the view comes back unattached, and contentView only supplies
        // its layout parameters.
        return LayoutInflater.from(getContext()).inflate(2130903128, contentView, false);
    }

    @Override
    protected final BaseMangaAdapter createAdapter(Cursor cursor, List<MangaData> mangas) {
        try {
            Context context = getContext();
            int columnCount1 = columnCount;
            boolean flag;
            try {
                // Each lookup reads element 12 and passes it as the length, offset and value key,
                // so all four calls build the same class name and differ only in the method name.
                byte b = encodedBytes[12];
                Object obj = ClassLookup.forName(decodeString(b, b, b)).getMethod("\u02bd\u0971", (Class<?>[])null).invoke(null, (Object[])null);
                flag = ((Boolean)obj).booleanValue();
            } catch (Throwable classlookupexception) {
                // A reflective call wraps the invoked method's own exception, so its cause is
                // rethrown to surface the original error.
                throw classlookupexception.getCause();
            }

            int j;
            try {
                byte b = encodedBytes[12];
                j = ((Integer)ClassLookup.forName(decodeString(b, b, b)).getMethod("\u02bf", (Class<?>[])null).invoke(null, (Object[])null)).intValue();
            } catch (Throwable classlookupexception1) {
                throw classlookupexception1.getCause();
            }
            int k;
            try {
                byte b = encodedBytes[12];
                k = ((Integer)ClassLookup.forName(decodeString(b, b, b)).getMethod("\u02be", (Class<?>[])null).invoke(null, (Object[])null)).intValue();
            } catch (Throwable classlookupexception2) {
                throw classlookupexception2.getCause();
            }
            int l;
            try {
                byte b = encodedBytes[12];
                l = ((Integer)ClassLookup.forName(decodeString(b, b, b)).getMethod("\u02c8", (Class<?>[])null).invoke(null, (Object[])null)).intValue();
            } catch (Throwable classlookupexception3) {
                throw classlookupexception3.getCause();
            }
            // Combines the grid's column count with the boolean and three ints read above; the
            // reflective calls run on every adapter creation, not once.
            return new ReadingListAdapter(context, cursor, mangas, columnCount1, flag, j, k, l);
        } catch (Throwable throwable) {
            // rethrowUnchecked lets checked throwables leave this method without a throws clause.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Opens CatalogMangaInfoActivity through the parent fragment with request code 9002 and the
     * item's manga id under "manga_id"; the parent must be a BaseFragment or the cast fails.
     */
    @Override
    protected final void onItemClick(Object item) {
        ((BaseFragment) getParentFragment()).openActivity(9002, CatalogMangaInfoActivity.class, "manga_id", ((BaseMangaAdapter.Item) item).getMangaId());
    }

    @Override
    protected final void onCursorLoaded(Cursor cursor) {
        // The manga list argument is null, so the data comes from the cursor alone.
        bindCursor(cursor, null);
    }

    @Override
    public final boolean isRightNowEnabled() {
        try {
            boolean flag;
            try {
                byte b = encodedBytes[12];
                // Same reflective boolean that createAdapter passes to ReadingListAdapter.
                Object obj = ClassLookup.forName(decodeString(b, b, b)).getMethod("\u02bd\u0971", (Class<?>[])null).invoke(null, (Object[])null);
                flag = ((Boolean)obj).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            return flag;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Only logs a warning; no error is shown to the user.
     */
    public final void onRefreshError(Throwable throwable) {
        logger.w("RightNowFeaturedFragment", "Could not refresh reading list", throwable);
    }

    @Override
    protected final void onLoadDataRequested() {
        // Without a network the base loading is skipped and an error is shown in its place, with
        // true passed to showError.
        if (NetworkUtils.isNetworkAvailable()) {
            super.onLoadDataRequested();
        } else {
            showError(new Exception("No connection"), true);
        }
    }

    @Override
    protected final void fetchReadingList() {
        // Asks only whether a reading list exists for the current session; the rows themselves
        // come from loadCursor.
        Observable observable = RepositoryManager.getInstance().getDownloadRepository().hasReadingList(Session.getCurrent());
        // Work is placed on the IO scheduler first, then results are moved to the main thread, so
        // the success and error actions run there.
        observable = (Observable) getIoScheduler().compose(observable);
        observable = (Observable) Rx.mainThread().compose(observable);
        observable.subscribe(new ReadingListSuccessAction(this), new ReadingListErrorAction(this));
    }

    // Decodes a string from encodedBytes; the arguments pick its length, start offset and first character.
    private static String decodeString(short lengthKey, int offsetKey, int valueKey) {
        byte buffer[] = encodedBytes;
        // Each argument is scaled separately: for an argument of 1 the string is 12 characters
        // long, starts at character code 114, and the first loop step moves offset from -1 to 0,
        // so buffer[0] onward drives the later characters.
        int length = 15 - lengthKey * 3;
        int index = 0;
        int value = valueKey * 4 + 110;
        int offset = 3 - offsetKey * 4;
        byte result[] = new byte[length];
        int last = length - 1;
        if (buffer == null) {
            value = value + last - 8;
        }
        while (true) {
            result[index] = (byte) value;
            // new String(bytes, 0) uses 0 as the high byte of every char, so each stored byte maps
            // to a character code from 0 to 255 without a charset.
            if (index == last)
                return new String(result, 0);
            offset++;
            index++;
            // Each next code is the previous one plus the next table byte minus 8, truncated to a
            // byte when stored; the loop ends after writing index last.
            value = value + buffer[offset] - 8;
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Casting to the inferred T makes the compiler treat the throw as unchecked; the
        // RuntimeException return type lets callers write throw rethrowUnchecked(...), so control
        // flow visibly ends there, though the method never returns.
        throw (T) thrown;
    }
}
