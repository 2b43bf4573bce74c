/*
 * Shows the user's favorite manga in a grid under a single section header, backed by a cursor from
 * the search repository's favorites query filtered by getFilter(). The base grid fragment drives
 * loading: createCursorObservable starts the query, and onCursorLoaded sets the cursor, builds the
 * header with the item count and notifies the FavoriteListener. createAdapter builds a
 * FavoriteMangaAdapter whose extra options come from static methods found by reflection. The
 * fragment reloads on every resume and after some activity results, and per-item popup actions go
 * through a MangaActionMenu whose MangaActionHandler calls the repository or navigators.
 */
package com.zalsavel.mangarock.android.screens.main.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens.manga_info.FavoritedMangaInfoActivity;

import java.util.Arrays;
import java.util.List;

import zalsavel.AppFlags;
import zalsavel.CacheAgent;
import zalsavel.ChapterNavigator;
import zalsavel.ClassLookup;
import zalsavel.DialogUtils;
import rx.Observable;
import zalsavel.FavoriteMangaAdapter;
import zalsavel.MangaActionMenu;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaInfoNavigator;
import zalsavel.MarkAsReadErrorAction;
import zalsavel.MarkAsReadResultAction;
import zalsavel.RecyclerRefreshRunnable;
import zalsavel.RemoveFavoriteCompleteAction;
import zalsavel.RemoveFavoriteErrorAction;
import zalsavel.RemoveFavoriteResultAction;
import zalsavel.ReorderConfirmListener;
import zalsavel.SectionHeader;

public class NewUpdatedFavoriteMangaFragment extends BaseMangaGridFragment {

    private static final byte[] ENCODED_STRINGS = {44, -30, -124, 52, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -17};
    private static int stringSeed = 250;

    /**
     * Callbacks to the host: onItemCountChanged receives the cursor's row count after each load,
     * and onReset fires when the cursor is reset.
     */
    public interface FavoriteListener {
        void onReset();

        void onItemCountChanged(int count);

        void onDataChanged();
    }

    /**
     * Rebuilds a string from the encoded byte table.
     */
    private static String decodeString(int index, byte offset, byte lengthFactor) {
        // The output is lengthFactor*3+15 bytes long. The first byte is 110-index*4, and each
        // later byte adds the table entry at dataIndex, which starts at 4-offset*4, minus 8.
        int length = lengthFactor * 3 + 15;
        int pos = 0;
        int dataIndex = 4 - offset * 4;
        byte[] data = ENCODED_STRINGS;
        int value = 110 - index * 4;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = value + last - 8;
            dataIndex++;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // String(byte[], int) takes each byte as the low half of a char whose high half is
                // 0, so no charset is involved.
                return new String(out, 0);
            }
            pos++;
            value = value + data[dataIndex] - 8;
            dataIndex++;
        }
    }

    public static void noOpAction() {}

    public static void noOpCompletion() {}

    public static NewUpdatedFavoriteMangaFragment newInstance() {
        return new NewUpdatedFavoriteMangaFragment();
    }

    /**
     * Returns the public listener field, which is null if it was never set or after onDestroy.
     */
    public static FavoriteListener getListener(NewUpdatedFavoriteMangaFragment fragment) {
        return fragment.listener;
    }

    /**
     * Cleared in onDestroy so no callback reaches the host after the fragment is destroyed.
     */
    public  FavoriteListener listener;
    /**
     * Kept so onAdapterChanged can update the item after the menu exists; null until
     * onCreateOptionsMenu runs.
     */
    private MenuItem         menuItem;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 1005, or for any code while AppFlags flag 2 is set.
        if (requestCode == 1005 || AppFlags.isFlagSet(2))
            reload();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (manager != null)
            manager.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131755021, menu);
        menuItem = menu.findItem(2131690149);
        // Enabled only when an adapter exists and has at least one row; onAdapterChanged repeats
        // this check when data arrives.
        boolean isMenuItemEnabled = (mAdapter != null && mAdapter.getItemCount() > 0);
        if (menuItem != null)
            menuItem.setEnabled(isMenuItemEnabled);
    }

    protected MangaActionMenu manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The menu and its handler are recreated on each view creation, so the handler holds the
        // current context.
        manager = MangaActionMenu.create(getContext());
        manager.actionHandler = new MangaActionHandler(getContext(), this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same item that onCreateOptionsMenu looks up opens a confirmation dialog; the call
        // still falls through to the superclass.
        if (item.getItemId() == 2131690149)
            DialogUtils.showConfirmDialog(getContext(),
                    2131165360,
                    2131165611,
                    2131165359, ReorderConfirmListener.create(this));
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    protected final Observable<Cursor> createCursorObservable() {
        // onStartLoading runs before the query observable is built, so the loading state is set
        // first.
        onStartLoading();
        return RepositoryManager.getInstance().getSearchRepository().queryFavorites(getFilter());
    }

    @Override
    protected final void onAdapterChanged() {
        super.onAdapterChanged();
        boolean isMenuItemEnabled = (mAdapter != null && mAdapter.getItemCount() > 0);
        if (menuItem != null)
            menuItem.setEnabled(isMenuItemEnabled);
    }

    @Override
    protected final void onItemOptionsClick(final View root, final Object data) {
        // Before onCreateView there is no menu, so clicks are ignored.
        if (manager == null)
            return;
        MangaGridAdapter.Item item = (MangaGridAdapter.Item) data;
        // data must be a MangaGridAdapter.Item or the cast throws; its manga id goes to the menu.
        manager.show(root, -1, item.getMangaId(), 2131755027);
        AppFlags.onMenuShown();
    }

    @Override
    protected final Class<? extends Activity> getDetailActivityClass() {
        return null;
    }

    @Override
    protected final View createEmptyView(final FrameLayout frameLayout) {
        // attachToRoot is false, so the base class decides where the empty view is placed.
        return LayoutInflater.from(getContext()).inflate(2130903126, frameLayout, false);
    }

    // Adapter options are read reflectively from a class whose name is stored encoded.
    @Override
    protected final MangaGridAdapter createAdapter(final Cursor cursor, final List<SectionHeader> list) {
        // Each of the four values comes from invoking a no-argument static method on the class
        // that decodeString names. All four use table entry 12 as index, offset and length factor,
        // so they name the same class. invoke wraps failures, so getCause() rethrows the method's
        // own exception, and the outer catch passes it on unchecked.
        try {
            Context context = getContext();
            int columnCount = mColumnCount;
            boolean flagEnabled;
            try {
                byte seed = ENCODED_STRINGS[12];
                flagEnabled = (Boolean) ClassLookup.forName(decodeString(seed, seed, seed)).getMethod("\u02ca\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int firstOption;
            try {
                byte seed = ENCODED_STRINGS[12];
                firstOption = (Integer) ClassLookup.forName(decodeString(seed, seed, seed)).getMethod("\u02bd", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int secondOption;
            try {
                byte seed = ENCODED_STRINGS[12];
                secondOption = (Integer) ClassLookup.forName(decodeString(seed, seed, seed)).getMethod("\u02cb\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int thirdOption;
            try {
                byte seed = ENCODED_STRINGS[12];
                thirdOption = (Integer) ClassLookup.forName(decodeString(seed, seed, seed)).getMethod("\u0971\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            return new FavoriteMangaAdapter(context, cursor, list, columnCount, flagEnabled, firstOption, secondOption, thirdOption);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected final void onItemClick(final Object o) {
        BaseFragment parent = (BaseFragment) getParentFragment();
        // Launched through the parent fragment with request code 9002, with the manga id and tab
        // index 1 as extras; the parent must be a BaseFragment.
        parent.launchActivityForResult(9002, FavoritedMangaInfoActivity.class, "manga_id", ((MangaGridAdapter.Item) o).getMangaId(),
                "current_tab", 1);
    }

    @Override
    protected final void onCursorLoaded(final Cursor cursor) {
        final SectionHeader header = new SectionHeader();
        // One header spans all rows, so a cursor of 12 rows gives count 12, which is also
        // formatted into the title.
        header.count = cursor.getCount();
        header.title = getString(2131165617, header.count);
        setCursor(cursor, Arrays.asList(header));

        if (listener != null)
            listener.onItemCountChanged(cursor.getCount());
        if (mRecyclerView != null)
            mRecyclerView.postDelayed(new RecyclerRefreshRunnable(this), 0);
    }

    @Override
    public final boolean isFlagEnabled() {
        try {
            try {
                byte seed = ENCODED_STRINGS[12];
                // This is the same reflective call as the first lookup in createAdapter, so this
                // result and the adapter's flag come from one source.
                return (Boolean) ClassLookup.forName(decodeString(seed, seed, seed)).getMethod("\u02ca\u0971", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected final void onCursorReset() {
        if (listener != null)
            listener.onReset();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Handles the popup actions for one context and fragment. Info and continue-reading go to
     * navigators, while remove and mark-as-read run repository observables.
     */
    public static final class MangaActionHandler implements MangaActionMenu.ActionHandler {
        public Context                         context;
        public NewUpdatedFavoriteMangaFragment fragment;

        public MangaActionHandler(final Context context, final NewUpdatedFavoriteMangaFragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        @Override
        public final void onOpenInfo(final int mangaId) {
            MangaInfoNavigator.open(context, mangaId);
        }

        @Override
        public final void onRemoveFavorite(final int mangaId) {
            Observable<Boolean> source = RepositoryManager.getInstance().getSearchRepository().removeFavorite(mangaId);
            // The repository observable is passed through CacheAgent's method, and the returned
            // observable is the one subscribed below.
            Observable scheduled = (Observable) CacheAgent.getInstance().ॱ(source);
            if (context instanceof BaseActivity) {
                Observable bound = (Observable) ((BaseActivity) context).bindToLifecycle().call(scheduled);
            }
            // Only the completion action receives this handler; the result and error actions are
            // created without it.
            scheduled.subscribe(RemoveFavoriteResultAction.create(), RemoveFavoriteErrorAction.create(), new RemoveFavoriteCompleteAction(this));
        }

        @Override
        public final void onMarkAsRead(final int mangaId) {
            Observable<Boolean> source = RepositoryManager.getInstance().getSearchRepository().markAsRead(mangaId);
            Observable scheduled = (Observable) CacheAgent.getInstance().ॱ(source);
            if (context instanceof BaseActivity) {
                Observable bound = (Observable) ((BaseActivity) context).bindToLifecycle().call(scheduled);
            }
            // Both actions receive this handler, and no completion action is passed.
            scheduled.subscribe(new MarkAsReadResultAction(this), new MarkAsReadErrorAction(this));
        }

        @Override
        public final void onShare(final Manga manga) {
        }

        @Override
        public final void onContinueReading(final int mangaId) {
            ChapterNavigator.open(context, mangaId);
        }

        @Override
        public final void onDownload(final Manga manga) {
        }

        @Override
        public final void onAddToFavorites(final Manga manga) {
        }
    }

}
