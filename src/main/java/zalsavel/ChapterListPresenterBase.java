/*
 * Loads one manga's chapters and turns them into list data for the chapter selection screens.
 * fetchSource zips the chapter cursor with the selected chapter ids, and ChapterCursorMapper calls
 * buildChapterListResponse to turn the pair into ChapterItem rows. The later stages run
 * ChapterListCallable and ChapterListMergeCallable, both built with this presenter. Both loaders
 * use mangaId, which starts at -1, so setMangaId should come before the first load.
 */
package zalsavel;

import android.database.Cursor;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChapterListPresenterBase extends BasePresenter3
{

    protected ChapterRepository dataManager;
    /**
     * Copied into each parsed item and used by buildAdapterContext to choose the layout. The
     * cursor order and the group titles read the sort preference instead.
     */
    public boolean ascending;
    public int mangaId;

    public ChapterListPresenterBase(PresenterContract.PresenterView<PresenterContract.Presenter> view)
    {
        super(view);
        this.dataManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository;
        this.mangaId = -1;
    }

    protected Observable<Cursor> loadChapterCursor()
    {
        return dataManager.openChapterCursor(mangaId, isSortAscendingPreference());
    }

    protected Observable<Collection<Integer>> loadSelectedChapterIds()
    {
        return dataManager.getChapterIds(mangaId);
    }

    protected boolean isSortAscendingPreference()
    {
        // A preference value of 1 means ascending; any other value counts as descending.
        return SortPreferences.getChapterOrderSortBy() == 1;
    }

    @Override
    public Observable<ChapterListResponse> fetchSource()
    {
        // zip emits only once both sources have produced a value, pairing them in order, and an
        // error in either one ends the stream.
        return Observable.zip(loadChapterCursor(), loadSelectedChapterIds(), new ChapterCursorMapper(this));
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> sources)
    {
        return Observable.fromCallable(new ChapterListCallable(this, sources));
    }

    @Override
    public final Observable<AdapterContext> produceMasterList(List<SlotCollection> sources, List<ItemWrapper> extras)
    {
        return Observable.fromCallable(new ChapterListMergeCallable(this, sources, extras));
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> sources, List<ItemWrapper> extraList, PagingParams pagingParams, SingleItemList.SingleItem singleItem, int limit)
    {
        return PagedSourceFactory.create(sources, extraList, limit, pagingParams, singleItem);
    }

    /**
     * Walks the cursor from its first row to its end, making one ChapterItem per row with the
     * current mangaId and ascending values. It then closes the cursor, and an empty cursor gives
     * an empty list.
     */
    private List<ChapterItem> parseChapters(Cursor cursor, Collection<Integer> downloadedChapters)
    {
        int idColumn = cursor.getColumnIndex("_id");
        int titleColumn = cursor.getColumnIndex("title");
        int readColumn = cursor.getColumnIndex("read");
        List<ChapterItem> chapterItems = new ArrayList<>();
        if (cursor.moveToFirst())
        {
            while (!cursor.isAfterLast())
            {
                int chapterId = cursor.getInt(idColumn);
                String title = cursor.getString(titleColumn);
                boolean read = cursor.getInt(readColumn) == 1;
                // A null or empty id collection leaves every row unselected. For example, the ids
                // {3, 7} select only the rows for chapters 3 and 7.
                boolean selected = downloadedChapters != null && downloadedChapters.size() > 0 && downloadedChapters.contains(chapterId);
                chapterItems.add(new ChapterItem(mangaId, chapterId, selected, read, title, ascending));
                cursor.moveToNext();
            }
        }
        // Closed here although the caller supplied it, so a cursor must not be used again after it
        // is parsed.
        cursor.close();
        return chapterItems;
    }

    public final void setMangaId(int mangaId)
    {
        this.mangaId = mangaId;
    }

    public final boolean isAscending()
    {
        return ascending;
    }

    static ChapterListResponse buildChapterListResponse(ChapterListPresenterBase presenter, Cursor cursor, Collection selectedIds)
    {
        List chapters = presenter.parseChapters(cursor, selectedIds);
        return new ChapterListResponse(new SlotList<>(chapters));
    }

    // Lists of 30 or more chapters get one jump entry per group of 10 chapters
    static List buildChapterGroups(ChapterListPresenterBase presenter, List sources)
    {
        List groups = new ArrayList<>();
        // Only the first source counts, by its visible items. Example: 35 chapters give groups
        // of 10, 10, 10, 5 titled 1, 11, 21, 31 ascending, or 35, 25, 15, 5 otherwise; 29 chapters
        // give none.
        if (sources != null && sources.size() != 0)
        {
            SlotList slotList = (SlotList) sources.get(0);
            if (slotList != null && slotList.getVisibleCount() >= 30)
            {
                for (int i = 0; i < slotList.getVisibleCount(); i += 10)
                {
                    int remaining = slotList.getVisibleCount() - i;
                    ItemWrapper group = new ItemWrapper();
                    group.itemCount = remaining > 10 ? 10 : remaining;
                    group.title = presenter.isSortAscendingPreference() ? String.valueOf(i + 1)
                            : String.valueOf(remaining);
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    // Unless sorted ascending, the list starts with the select-all section (type 5)
    static AdapterContext buildAdapterContext(ChapterListPresenterBase presenter, List sources, List extras)
    {
        AdapterContext adapterContext;
        if (presenter.ascending)
        {
            adapterContext = (AdapterContext) presenter.superProduceMasterList(sources, extras).blockingFirst();
        }
        else
        {
            if (extras == null)
            {
                // A null extras list is replaced so the select-all entry can still be inserted; a
                // list that was passed in is changed in place.
                extras = new ArrayList<>();
            }
            // The select-all entry holds the first source's visible count; for example, 35 visible
            // chapters give a holder of 35.
            int count = ((SlotCollection) sources.get(0)).getVisibleCount();
            IntHolder2 holder = new IntHolder2(count);
            extras.add(0, new ItemWrapper(true, 5, holder));
            // blockingFirst waits on the calling thread for the parent's first list and throws if
            // the parent's stream errors instead.
            adapterContext = (AdapterContext) presenter.superProduceMasterList(sources, extras).blockingFirst();
        }
        return adapterContext;
    }

    /**
     * Bridge that lets the static helpers reach the parent's produceMasterList, which this class
     * overrides.
     */
    private Observable superProduceMasterList(List sources, List extras)
    {
        return super.produceMasterList(sources, extras);
    }
}
