/*
 * Builds the paged manga list for the current source in the same way as its parent loader, but
 * passes the view's title into the database query. fetchSource reads the saved source id, the
 * category counts with blacklisted categories removed, and the sort order, then opens a cursor
 * Observable. Each emitted cursor is mapped through MangaCursorFunction or AuthorCursorFunction
 * back into one of the two static mappers here. Those mappers wrap the cursor in a CursorPagedList
 * using the inherited row mappers and reloader.
 */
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
 * SponsoredAdContract.TitleProvider, or the cast throws ClassCastException.
 */
public final class FilteredMangaListLoader extends SourceMangaListLoader {
    /**
     * Supplies null as the native ad handler.
     */
    public FilteredMangaListLoader(PresenterContract.PresenterView<PresenterContract.Presenter> sidebarInstances) {
        super(sidebarInstances, null);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        // With the category filter on, the query uses openCategoryCursor and the latestSortBy
        // field. Otherwise it uses openCategoryCursorWithFilter with mangaSortBy and a trailing
        // null.
        if (this.categoryFilterEnabled) {
            MangaDatabase mangaDb = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
            CategoryFilterManager preferences = CategoryFilterManager.getInstance();
            Map<SourceCategoryMap, Integer> categories = preferences.filterBlacklistedCategories(preferences.categoryCounts);
            CategoryFilterManager.getInstance();
            Observable cursors = mangaDb.openCategoryCursor(sourceId, categories, CategoryFilterManager.getSortOrder(), this.latestSortBy, ((SponsoredAdContract.TitleProvider) getView()).getTitle());
            // Rows in this branch go through mangaMapper, which also reads the time and cids
            // columns.
            MangaCursorFunction mapper = new MangaCursorFunction(this);
            // Apply the global assembly hook when one is installed
            Observable result = cursors.map(mapper);
            return result;
        }
        MangaDatabase mangaDb = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        CategoryFilterManager preferences = CategoryFilterManager.getInstance();
        Map<SourceCategoryMap, Integer> categories = preferences.filterBlacklistedCategories(preferences.categoryCounts);
        CategoryFilterManager.getInstance();
        Observable cursors = mangaDb.openCategoryCursorWithFilter(sourceId, categories, CategoryFilterManager.getSortOrder(), this.mangaSortBy, ((SponsoredAdContract.TitleProvider) getView()).getTitle(), null);
        // Rows in this branch go through authorMapper, which reads the author column.
        AuthorCursorFunction mapper = new AuthorCursorFunction(this);
        Observable result = cursors.map(mapper);
        return result;
    }

    /**
     * A null cursor yields a null response; otherwise the cursor is wrapped as is, without the
     * filter logging that the parent's author mapping does for one source.
     */
    static ChapterListResponse mapFilteredAuthorCursor(FilteredMangaListLoader loader, Cursor cursor) {
        ChapterListResponse result;
        if (cursor == null) {
            result = null;
        } else {
            CursorPagedList pagedList = new CursorPagedList<>(cursor, loader.authorMapper, loader.reloader);
            result = new ChapterListResponse(pagedList);
        }
        return result;
    }

    /**
     * Same wrapping as mapFilteredAuthorCursor but with mangaMapper, so rows carry date text and
     * category ids.
     */
    static ChapterListResponse mapFilteredMangaCursor(FilteredMangaListLoader loader, Cursor cursor) {
        ChapterListResponse result;
        if (cursor == null) {
            result = null;
        } else {
            CursorPagedList pagedList = new CursorPagedList<>(cursor, loader.mangaMapper, loader.reloader);
            result = new ChapterListResponse(pagedList);
        }
        return result;
    }
}
