package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.Map;

/**
 * Variant that also narrows both queries by the title from the view. The view must be a
 * SearchScreen.SearchInput, or the cast throws ClassCastException.
 */
public final class FilteredMangaListLoader extends SourceMangaListLoader {
    public FilteredMangaListLoader(ListContract.Host<ListContract.Item> sidebarInstances) {
        super(sidebarInstances, null);
    }

    @Override
    public final Observable<ChapterResult> fetchSource() {
        if (this.categoryFilterEnabled) {
            MangaDatabase mangaDb = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            int sourceId = SourcePreferences.getInstance().prefs.getInt("manga-source");
            SourcePreferences preferences = SourcePreferences.getInstance();
            Map<SourceCategoryMap, Integer> categories = preferences.filterBlacklistedCategories(preferences.categoryCounts);
            SourcePreferences.getInstance();
            Observable cursors = mangaDb.openCategoryCursor(sourceId, categories, SourcePreferences.getSortOrder(), this.latestSortBy, ((SearchScreen.SearchInput) getView()).getTitle());
            MangaCursorFunction mapper = new MangaCursorFunction(this);
            // Apply the global assembly hook when one is installed
            Observable result = cursors.map(mapper);
            return result;
        }
        MangaDatabase mangaDb = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        int sourceId = SourcePreferences.getInstance().prefs.getInt("manga-source");
        SourcePreferences preferences = SourcePreferences.getInstance();
        Map<SourceCategoryMap, Integer> categories = preferences.filterBlacklistedCategories(preferences.categoryCounts);
        SourcePreferences.getInstance();
        Observable cursors = mangaDb.openCategoryCursorWithFilter(sourceId, categories, SourcePreferences.getSortOrder(), this.mangaSortBy, ((SearchScreen.SearchInput) getView()).getTitle(), null);
        AuthorCursorFunction mapper = new AuthorCursorFunction(this);
        Observable result = cursors.map(mapper);
        return result;
    }

    /**
     * A null cursor yields null. Otherwise the rows are paged through authorMapper.
     */
    static ChapterResult mapFilteredAuthorCursor(FilteredMangaListLoader loader, Cursor cursor) {
        ChapterResult result;
        if (cursor == null) {
            result = null;
        } else {
            CursorPagedList pagedList = new CursorPagedList<>(cursor, loader.authorMapper, loader.itemCounter);
            result = new ChapterResult(pagedList);
        }
        return result;
    }

    /**
     * A null cursor yields null. Otherwise the rows are paged through mangaMapper.
     */
    static ChapterResult mapFilteredMangaCursor(FilteredMangaListLoader loader, Cursor cursor) {
        ChapterResult result;
        if (cursor == null) {
            result = null;
        } else {
            CursorPagedList pagedList = new CursorPagedList<>(cursor, loader.mangaMapper, loader.itemCounter);
            result = new ChapterResult(pagedList);
        }
        return result;
    }
}
