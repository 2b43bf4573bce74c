/*
 * Search across manga sources, built on BaseMangaGridFragment. The query comes from the
 * "init-search-text" argument or from saved state. It runs through the manga repository,
 * restricted to a language when a "force-language" argument is present. The resulting cursor is
 * unwrapped as a SearchCursor.Wrapper and feeds a MangaSearchAdapter whose listener is this
 * fragment. Clicking or long-clicking a result builds a Manga and adds it through the search
 * repository on a lifecycle-bound stream. Collapsing the search action finishes the activity, and
 * returning from the searching-sources screen reloads the results.
 */
package com.zalsavel.mangarock.android.screens.search_across;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.R;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zalsavel.mangarock.android.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens.settings.source_to_search.SelectSearchingSourcesActivity;

import java.util.List;

import zalsavel.ApiConstants;
import zalsavel.ConfigHelper;
import zalsavel.MangaAddedAction;
import zalsavel.MangaAddedWithViewAction;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem;
import zalsavel.MangaSearchAdapter;
import io.reactivex.Observable;
import zalsavel.PageRequest;
import zalsavel.Rx;
import zalsavel.SearchCloseListener;
import zalsavel.SearchCursor;
import zalsavel.SourceLoader;

public class CrossSearchFragment extends BaseMangaGridFragment implements MangaSearchAdapter.Listener {
    /**
     * Byte table read only by decodeString. Each reflective call in this class builds its class
     * name from it, and element 12 also supplies the arguments passed to decodeString.
     */
    private static final byte[] encodedStrings = {
98, -89, -90, -55, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -17
    };
    private static int decodeKey = 55;

    public ConfigHelper configHelper;
    /**
     * When this is null, createCursorObservable searches all languages; otherwise it uses the
     * language-specific search.
     */
    private String forcedLanguage = null;

    public static CrossSearchFragment newInstance(String searchText) {
        // newInstance sets no "force-language" argument, so fragments made here keep
        // forcedLanguage null.
        CrossSearchFragment frag = new CrossSearchFragment();
        Bundle bn = new Bundle();
        bn.putString("init-search-text", searchText);
        frag.setArguments(bn);
        return frag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, the one used to open SelectSearchingSourcesActivity, triggers a
        // reload. resultCode is not checked, so cancelling that screen also refreshes the adapter
        // and restarts the loader.
        if (requestCode == 100) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            restartLoader();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configHelper != null) configHelper.onConfigChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment needs arguments such as those set by
        // newInstance.
        Bundle arg = getArguments();
        forcedLanguage = arg.getString("force-language", null);
        // On first creation the query comes from the arguments. After recreation it comes from the
        // value onSaveInstanceState stored under the same key, so the latest query survives.
        if (savedInstanceState == null) {
            searchText = arg.getString("init-search-text");
        } else {
            searchText = savedInstanceState.getString("init-search-text");
        }
        configHelper = ConfigHelper.from(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cursor is reloaded on every resume, not just the first.
        reloadCursor();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("init-search-text", searchText);
    }

    @Override
    protected Observable<Cursor> createCursorObservable() {
        if (forcedLanguage == null) {
            return RepositoryManager
                    .getInstance()
                    .getMangaRepository()
                    .searchManga(getQuery());
        } else {
            return RepositoryManager
                    .getInstance()
                    .getMangaRepository()
                    .searchMangaInLanguage(forcedLanguage, getQuery());
        }
    }

    @Override
    public final boolean isEnabled() {
        // Looks up a class by the name decodeString builds and invokes one of its static
        // no-argument methods reflectively, returning the Boolean result. The inner catch throws
        // the failure's cause, which for an invocation failure is the exception the method itself
        // threw. rethrow then passes it on unchecked.
        try {
            try {
                byte decodeKey = (byte) encodedStrings[12];
                return (Boolean) Class.forName(decodeString(decodeKey, (byte) (decodeKey - 1), (byte) encodedStrings[12]))
                        .getMethod("\u02ce", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void onSearchSourcesClick() {
        startActivityWithArgs(100, SelectSearchingSourcesActivity.class);
    }

    @Override
    public void onItemClick(View viewHolderv, Object item) {
        MangaSearchAdapter.Item searchItem = (MangaSearchAdapter.Item) item;
        Manga manga = new Manga();
        manga.setId(searchItem.id);
        // The source is resolved synchronously in this method. SourceLoader wraps the library
        // repository's source for searchItem.sourceId. load is then given the result of requesting
        // page 1 with the default sort from that loader's repository, and the cast assumes the
        // result is a MangaSource.
        SourceLoader sourceLoader = SourceLoader.create(
                RepositoryManager.getInstance().getLibraryRepository().getSource(searchItem.sourceId)
                );
        manga.setSource((MangaSource) sourceLoader
                .load(sourceLoader.repository.get(new PageRequest(1))
                        .get(ApiConstants.Sort.DEFAULT)
                        )
        );
        manga.setName(searchItem.name);
        manga.setAuthor(searchItem.author);

        Observable<Boolean> observable = RepositoryManager
                .getInstance()
                .getSearchRepository()
                .addManga(manga);

        Observable lifecycleObservable = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.async().apply(lifecycleObservable))
                .subscribe(new MangaAddedWithViewAction(this, viewHolderv, searchItem));
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return null;
    }

    @Override
    protected void onItemLongClick(Object item) {
        MangaSearchAdapter.Item searchItem = (MangaSearchAdapter.Item) item;
        Manga manga = new Manga();
        manga.setId(searchItem.id);
        SourceLoader sourceLoader = SourceLoader
                .create(
                        RepositoryManager
                                .getInstance()
                                .getLibraryRepository()
                                .getSource(searchItem.sourceId)
                        );
        manga.setSource(
                (MangaSource) sourceLoader
                        .load(sourceLoader.repository.get(new PageRequest(1))
                                .get(ApiConstants.Sort.DEFAULT)
                        )
        );
        manga.setName(searchItem.name);
        manga.setAuthor(searchItem.author);

        Observable<Boolean> observable = RepositoryManager
                .getInstance()
                .getSearchRepository()
                .addManga(manga);

        Observable lifecycleObservable = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.async().apply(lifecycleObservable))
                .subscribe(new MangaAddedAction(this, searchItem));
    }

    @Override
    protected MangaGridAdapter createAdapter(Cursor data, List<MangaItem> results) {
        // Four reflective calls to static methods on the same decoded class supply the adapter
        // settings. The inner catch blocks throw each call's cause. An Exception thrown at any
        // step is printed and the method returns null, so the caller gets no adapter. Any other
        // Throwable leaves through rethrow.
        try {
            try {
                Context context = getContext();
                MangaSearchAdapter adapterInstance;
                boolean favSortEnabled;
                try {
                    byte key = (byte) encodedStrings[12];
                    favSortEnabled = (Boolean) Class.forName(decodeString(key, (byte) (key - 1), (byte) encodedStrings[12]))
                            .getMethod("\u02ce", null).invoke(null, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                int nameSize;
                try {
                    byte key = (byte) encodedStrings[12];
                    nameSize = (Integer) Class.forName(decodeString(key, (byte) (key - 1), (byte) encodedStrings[12]))
                            .getMethod("\u0971", null).invoke(null, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // This result is unboxed and then discarded. The call still runs, and if it fails,
                // adapter creation is abandoned like the others.
                try {
                    byte key = (byte) encodedStrings[12];
                    ((Integer) Class.forName(decodeString(key, (byte) (key - 1), (byte) encodedStrings[12]))
                            .getMethod("\u02ca", null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    throw e.getCause();
                }
                int maxDownloads;
                try {
                    byte key = (byte) encodedStrings[12];
                    maxDownloads = (Integer) Class.forName(decodeString(key, (byte) (key - 1), (byte) encodedStrings[12]))
                            .getMethod("\u02cb", null).invoke(null, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // Besides the three reflective values, the adapter gets the base class's columns
                // and a literal 1 in the sixth position.
                adapterInstance = new MangaSearchAdapter(context, data, results, columns,
                        favSortEnabled, nameSize, 1, maxDownloads);
                // Setting the listener to this fragment makes the adapter's callbacks, such as
                // item clicks, arrive here.
                adapterInstance.expanded = true;
                adapterInstance.listener = this;
                return adapterInstance;
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected void onCursorLoaded(Cursor cursor) {
        // A null cursor clears the grid with showResults(null, null). Any other cursor is assumed
        // to be a SearchCursor.Wrapper, and a different Cursor type fails the cast.
        if (cursor == null) {
            showResults(null, null);
        } else {
            SearchCursor.Wrapper searchCursor = (SearchCursor.Wrapper) cursor;
            showResults(cursor, searchCursor.items);
        }
    }

    @Override
    protected void onCursorEmpty() {
    }

    @Override
    protected boolean showsEmptyView() {
        return false;
    }

    @Override
    public void setupSearchMenu(Menu menu) {
        // Nothing is set up until a search menu item exists.
        if (searchMenuItem == null) {
            return;
        }
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_in_all));
        // The maximum width is the full screen width, so the expanded field can span the bar.
        int width = getResources().getDisplayMetrics().widthPixels;
        searchView.setMaxWidth(width);
        // The view is iconified by default but then opened and expanded straight away, so the
        // screen starts with the search field open.
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(false);
        resetSearchState();
        searchMenuItem.expandActionView();

        // collapsing the search closes the screen
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                resetSearchView((SearchView) searchMenuItem.getActionView());
                if (!TextUtils.isEmpty(searchText)) {
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).hideKeyboard(searchView);
                    }
                }
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing closes the screen. The guard skips finish when the fragment is
                // detached or the activity is already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                emptyView.setVisibility(View.GONE);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String newText) {
                // Returning true marks the submit as handled, so queries are only searched from
                // here. For example, "ab" is ignored because it is under three characters, while
                // "abc" is searched unless it equals the current searchText.
                if (newText == null || newText.length() < 3 || newText.equals(searchText)) {
                    return true;
                }
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).hideKeyboard(searchView);
                }
                emptyView.setVisibility(View.GONE);
                performSearch(newText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String s) {
                // Clearing the text resets the search view. Any non-empty text only hides the
                // empty view, because searching happens on submit.
                if (s == null || s.length() <= 0) {
                    resetSearchView((SearchView) searchMenuItem.getActionView());
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchCloseListener(this));
        String currentText = searchText;
        // searchText is blanked before setQuery submits currentText. Otherwise the submit listener
        // would see the same text as searchText and skip the search. If currentText is null or
        // under three characters, the submit is ignored and searchText stays empty.
        searchText = "";
        searchView.setQuery(currentText, true);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideKeyboard(searchView);
        }
    }

    /**
     * The unchecked cast to the type parameter lets a checked Throwable escape without a throws
     * clause. The RuntimeException return type lets callers write "throw rethrow(t)" so the
     * compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    // Builds a string from the bytes of encodedStrings
    private static String decodeString(int key, short offset, short seed) {
        int count = 0;
        // The output length is key * 2 + 15 bytes.
        int length = key * 2 + 15;
        byte[] source = encodedStrings;
        // The first output byte comes from seed. Each later byte is the previous value plus the
        // next table entry minus 8, reading from index offset + 5 onwards.
        int value = seed * 4 + 110;
        int index = offset + 4;
        byte[] result = new byte[length];
        if (source == null) {
            value = index + value - 8;
        }
        while (true) {
            int position = count;
            count++;
            result[position] = (byte) value;
            if (count == length) {
                // The two-argument String constructor turns each byte into one char with a zero
                // high byte.
                return new String(result, 0);
            }
            index++;
            value = value + source[index] - 8;
        }
    }
}
