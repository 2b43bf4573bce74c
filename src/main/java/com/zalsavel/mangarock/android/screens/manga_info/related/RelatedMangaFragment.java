/*
 * Shows the manga related to one manga id as a list. newInstance stores the id in the fragment
 * arguments, and onCreate reads it back and creates a cover loader. createCursorObservable then
 * asks the search repository for manga related to that id. isEnabledFlag and createAdapter get a
 * boolean and a list by calling static methods, looked up by reflection, of a class whose name
 * decode builds from ENCODED_STRINGS. Bound items get their cover through the loader, and a click
 * launches CatalogMangaInfoActivity for the item's manga id.
 */
package com.zalsavel.mangarock.android.screens.manga_info.related;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaListFragment;
import com.zalsavel.mangarock.android.screens.manga_info.CatalogMangaInfoActivity;

import java.util.List;

import zalsavel.ClassLookup;
import zalsavel.CoverImageLoader;
import rx.Observable;
import zalsavel.Logger2;
import zalsavel.MangaListAdapter;
import zalsavel.RelatedMangaAdapter;

public class RelatedMangaFragment extends BaseMangaListFragment {

    // Encoded string data read by decode()
    private static final byte[] ENCODED_STRINGS = {91, 102, 71, 32, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -17};
    private static int encodedSeed = 244;
    private static final Logger2 logger = Logger2.builder().tag("RELATEDMANGA").build();

    /**
     * Read from the arguments in onCreate, so createCursorObservable only gets the right id after
     * onCreate has run.
     */
    int mangaId;
    /**
     * Null until onCreate, which is why onConfigurationChanged and bindItemView check it first.
     */
    private CoverImageLoader helper;

    // Rebuilds a string from ENCODED_STRINGS
    private static String decode(byte offset, byte lengthKey, short seed) {
        byte[] table = ENCODED_STRINGS;
        int value = 110 - seed * 2;
        // The output length is 15 - 3 * lengthKey, so a lengthKey of 1 gives 12 bytes. A lengthKey
        // above 5 gives a negative size and fails when the array is created.
        int length = 15 - lengthKey * 3;
        int index = -1;
        int position = offset + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        if (table == null) {
            value = value + position - 8;
        }
        while (true) {
            index++;
            // The first byte is 110 - 2 * seed. Each later byte adds table[position] - 8 to the
            // previous one, reading from position offset + 5 onward.
            result[index] = (byte) value;
            position++;
            if (index == last) {
                // The hibyte-0 String constructor maps each byte to the char holding its low 8
                // bits.
                return new String(result, 0);
            }
            value = value + table[position] - 8;
        }
    }

    public static RelatedMangaFragment newInstance(int mangaId) {
        RelatedMangaFragment fragment = new RelatedMangaFragment();
        Bundle bundle = new Bundle();
        // The key "manga-id" must match the one onCreate reads.
        bundle.putInt("manga-id", mangaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.helper != null) {
            this.helper.reset();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mangaId = getArguments().getInt("manga-id");
        this.helper = CoverImageLoader.from(getContext());
    }

    @Override
    protected final Observable<Cursor> createCursorObservable() {
        // Only the id comes from this fragment; the true flag is passed as is.
        return RepositoryManager.getInstance().getSearchRepository().getRelatedManga(true, mangaId);
    }

    @Override
    public final boolean isEnabledFlag() {
        try {
            // The value comes from a class looked up by its decoded name
            try {
                byte offset = (byte) (ENCODED_STRINGS[12] - 1);
                byte lengthKey = (byte) ENCODED_STRINGS[12];
                // Passing null as the parameter array finds a no-argument method, and invoking it
                // on null means it must be static.
                return (Boolean) ClassLookup.find(decode(offset, lengthKey, (byte) lengthKey)).getMethod("\u02ce\u02ce", null).invoke(null, null);
            } catch (Throwable e) {
                // getCause unwraps the exception thrown inside the invoked method. If the caught
                // throwable has no cause, this throws null, which raises a NullPointerException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected final MangaListAdapter createAdapter() {
        try {
            Context context = getContext();
            boolean enabled;
            try {
                byte offset = (byte) (ENCODED_STRINGS[12] - 1);
                byte lengthKey = (byte) ENCODED_STRINGS[12];
                enabled = (Boolean) ClassLookup.find(decode(offset, lengthKey, (byte) lengthKey)).getMethod("\u02ce\u02ce", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            List list;
            try {
                byte offset = (byte) (ENCODED_STRINGS[12] - 1);
                byte lengthKey = (byte) ENCODED_STRINGS[12];
                list = (List) ClassLookup.find(decode(offset, lengthKey, (byte) lengthKey)).getMethod("\u02d1", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The adapter is created with null as its second argument.
            return new RelatedMangaAdapter(context, null, enabled, list);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected final void reloadList() {
        reloadData();
    }

    @Override
    protected final View createEmptyView(FrameLayout container) {
        // Uses attachToRoot false, so the view is not added to the container here; the caller does
        // that.
        return LayoutInflater.from(getContext()).inflate(2130903134, container, false);
    }

    @Override
    protected final void bindItemView(View view, Object item) {
        // A null item is skipped, and so is a missing loader.
        if(item == null) {
            return;
        }

        if(this.helper != null) {
            this.helper.loadCover(view, -1, ((MangaListAdapter.Item) item).getMangaId(), 2131755028);
        }
    }

    @Override
    protected final void onItemClick(Object item) {
        if(item == null) {
            return;
        }
        // Request code 9002. The extra key "manga_id" is the same key RelatedMangaActivity reads.
        launchActivity(9002, CatalogMangaInfoActivity.class, "manga_id", ((MangaListAdapter.Item) item).getMangaId());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unchecked. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns.
        throw (T) thrown;
    }
}
