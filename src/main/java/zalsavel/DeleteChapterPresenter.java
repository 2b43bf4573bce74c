/*
 * Drives the auto-delete list. It loads grouped download tasks from the downloader, maps them into
 * a ChapterListResponse, and then builds display rows from the resulting slots in fetchExtras. The
 * rows are a summary row, followed by a manga row and an action row for each slot that has visible
 * items. start registers this presenter on the default EventBus and onDestroy removes it. Between
 * the two calls, each IntHolder event reloads the list.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class DeleteChapterPresenter extends ChapterDownloadPresenter {

    public DeleteChapterPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> presenterView) {
        super(presenterView);
    }

    @Override
    public final void start() {
        // Loads before registering, so a failed or repeated registration never blocks the first
        // load.
        forceLoad();
        //registerEventBus
        try {
            // EventBus throws if this object is already registered; the catch turns a second start
            // into a debug log.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            logger.debug("registerEventBus. already register before", new Object[0]);
        }
    }

    @Override
    public final void onDestroy() {
        //remove eventBus observer
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            logger.debug((new StringBuilder("unRegisterEventBus. NOT register ")).append(getClass().getSimpleName()).append(" before").toString(), new Object[0]);
        }
        // Unregisters before the base teardown so events stop reaching this presenter first.
        super.onDestroy();
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        Observable source = downloader.getAutoDeleteChapters();
        ListToItemMapper mapper = ListToItemMapper.INSTANCE;
        // apply the global assembly hook, if one is set
        return source.map(mapper);
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> slotcollection) {
        // fromCallable defers building the rows until subscription, so the work runs on whatever
        // scheduler the subscriber uses.
        return Observable.fromCallable(new ItemsCallable(slotcollection));
    }

    /**
     * EventBus calls this on the posting thread, its default mode, for each IntHolder event; the
     * holder's value is not read.
     */
    @Subscribe
    public final void onChapterDeleteCompleted(IntHolder holder) {
        load(false);
    }

    // Wraps each group of download tasks into a slot of chapter items.
    static ChapterListResponse toChapterListResponse(List list) {
        ChapterListResponse response;
        // A null or empty input yields a response holding a null slot collection rather than an
        // empty one.
        if (list != null && list.size() != 0) {
            List<SlotCollection> slots = new ArrayList<>(list.size());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                List tasks = (List) list.get(i);
                List items = new ArrayList<>(tasks.size());
                int taskCount = tasks.size();
                for (int j = 0; j < taskCount; j++) {
                    // Each element must be a DownloadTask2, or the cast throws ClassCastException.
                    items.add(new ChapterItem3((DownloadTask2) tasks.get(j)));
                }
                slots.add(new SlotList(items));
            }
            response = new ChapterListResponse(slots);
        } else {
            response = new ChapterListResponse((SlotCollection) null);
        }
        return response;
    }

    // Builds the rows: a summary row first, then a manga row and an action row per non-empty slot.
    static List buildDeleteItems(List list) {
        List result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Counts every slot, including those with no visible items, while nbChapter sums only
            // visible counts. For example, slots with 3, 0 and 2 visible items give a summary of 3
            // manga and 5 chapters, followed by two manga/action pairs.
            int nbManga = list.size();
            int nbChapter = 0;
            for (SlotCollection slot : (List<SlotCollection>) list) {
                if (slot.getVisibleCount() != 0) {
                    nbChapter += slot.getVisibleCount();
                    SlotList slotList = (SlotList) slot;
                    // Only the first item of each slot supplies ids and title, so the slot must be
                    // a SlotList with at least one item.
                    ChapterItem3 chapterItem = (ChapterItem3) slotList.items.get(0);
                    // The task id fills the sourceId parameter and the chapter title fills
                    // mangaTitle, so DeleteMangaViewHolder shows that title and uses that id for
                    // the thumbnail address.
                    ItemWrapper info = new ItemWrapper(true, 11, new MangaDeleteInfo(chapterItem.chapter.mangaId, chapterItem.chapter.id, chapterItem.chapter.chapterTitle, slotList.getVisibleCount()));
                    result.add(info);
                    // Set after adding; the list holds the same object, so the row sees the
                    // change.
                    info.itemCount = slot.getVisibleCount();
                    result.add(new ItemWrapper(true, 12, new DownloadChapterInfo(chapterItem.chapter.mangaId, chapterItem.chapter.id, chapterItem.chapter.chapterTitle)));
                }
            }
            // Inserted at index 0 last, because the totals are known only after the loop.
            result.add(0, new ItemWrapper(true, 13, new AutoDeleteInfo(nbManga, nbChapter)));
        }
        return result;
    }
}
