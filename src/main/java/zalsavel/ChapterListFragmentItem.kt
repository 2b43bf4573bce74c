/*
 * Loads one manga's chapter list through AdListBuilder. fetchSource zips a chapter cursor with a
 * collection of chapter ids, turns each cursor row into a ChapterInfo2 flagged read, downloaded
 * and locked, and wraps them in a single SlotList. fetchExtras then derives group markers of ten
 * from that list. EventBus subscriptions, registered in start and removed in onDestroy, either
 * reload the list or stop the refresh indicator. The sort setting in SortPreferences, written by
 * onResult, is read again by fetchSource, fetchExtras and createAdItem.
 */
package zalsavel

import android.database.Cursor
import com.zalsavel.mangarock.android.app.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlin.Unit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Collections
import java.util.concurrent.Callable

class ChapterListFragmentItem(private val fragment: PresenterContract.PresenterView<PresenterContract.Presenter>, val mangaId: Int, private val showLatestDated: Boolean) : AdListBuilder(fragment, null), DialogCallbacks.IntCallback {

    private val chapterRepository: ChapterRepository
    val subscriptions = CompositeDisposable()
    private val mangaRepository: MangaDatabase

    init {
        this.chapterRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository
        this.mangaRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository
    }

    override fun start() {
        super.start()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        subscriptions.dispose()
        super.onDestroy()
    }

    @Subscribe
    fun onDismissRefreshEvent(event: EmptyMarker2) {
        view.setRefreshing(false)
    }

    @Subscribe
    fun onReloadChapterListEvent(event: MarkerBase) {
        load(false)
    }

    /**
     * Sticky, so a PlainBase posted before this object registered is still delivered on
     * registration and triggers a reload.
     */
    @Subscribe(sticky = true)
    fun onChapterListUpdated(event: PlainBase) {
        load(false)
    }

    override fun fetchSource(): Observable<ChapterListResponse> {
        // zip emits only once both sources have emitted, pairing their first items. The cursor is
        // ordered by the sort setting, with true passed when it equals 1. The second source is
        // getChapterIds when showLatestDated is set and loadChapterIds otherwise.
        return Observable.zip(chapterRepository.openChapterCursor(mangaId, SortPreferences.getChapterOrderSortBy() == 1),
                if (showLatestDated) chapterRepository.getChapterIds(mangaId) else chapterRepository.loadChapterIds(mangaId), BiFunction { cursor, chapterIds ->
            val manga = mangaRepository.findManga(mangaId)
            // The id collection is used only to flag each chapter as downloaded, and the manga's
            // source id and name are copied into every item.
            val chapters = buildChapterItems(cursor, chapterIds, manga.source.id, manga.source.sourceName)
            ChapterListResponse(SlotList(chapters))
        })
    }

    override fun fetchExtras(providers: List<SlotCollection>?): Observable<List<ItemWrapper>>? {
        return Observable.fromCallable(ChapterGroupCallable(providers))
    }

    private class ChapterGroupCallable(private val list: List<SlotCollection>?) : Callable<List<ItemWrapper>> {

        @Throws(Exception::class)
        override fun call(): List<ItemWrapper>? {
            val wrapperList = ArrayList<ItemWrapper>()
            if (this.list != null && !this.list.isEmpty()) {
                val collection = this.list[0] as SlotList<*>
                // The count is the number of items minus the number of ids in the first
                // collection. For example, 45 items and 0 ids give 45.
                val count = collection.items.size - collection.ids.size
                // Group markers are only shown for long chapter lists
                if (count >= 30) {
                    // Steps i by 10 and sizes each marker to the rows left. Count 45 yields five
                    // markers with titles "45","35","25","15","5" and itemCount 10,10,10,10,5.
                    var i = 0
                    while (i < count) {
                        val iu = ItemWrapper()
                        val itemCount = count - i
                        iu.itemCount = if (itemCount > 10) 10 else itemCount
                        iu.title = "" + itemCount
                        wrapperList.add(iu)
                        i += 10
                    }
                    // Setting 1 is treated as ascending in createAdItem, so the markers are
                    // reversed to run "5" up to "45".
                    if (SortPreferences.getChapterOrderSortBy() == 1) {
                        Collections.reverse(wrapperList)
                    }
                }
            }
            return wrapperList
        }
    }

    override fun buildMasterList(providers: List<SlotCollection>, dataSet: List<ItemWrapper>?, params: PagingParams?, config: SingleItemList.SingleItem?, column: Int): Observable<AdapterContext<*>>? {
        return PagedSourceFactory.create(providers, dataSet, column, params, config)
    }

    override fun getNativeAd(): DisplayConfig? {
        return null
    }

    override fun createAdItem(itemCount: Int): ItemDescriptor? {
        val txtId = if (SortPreferences.getChapterOrderSortBy() == 1) R.string.sort_by_ascending else R.string.sort_by_descending
        // Builds the header row from the chapter count and a sort-by label, which reads ascending
        // when the setting is 1 and descending otherwise. This object, which implements
        // DialogCallbacks.IntCallback, is passed as the first argument.
        return ItemDescriptor(this, 0, view.getString(R.string.manga_info_number_chapter_many, itemCount), null, view.getString(R.string.sort_by_prefix, view.getString(txtId)))
    }

    override fun onResult(position: Int) {
        // Stores the chosen position as the chapter sort setting, and later reads in this class
        // compare it against 1.
        SortPreferences.setChapterOrderSortBy(position)
    }

    /**
     * Column indices are looked up once before the loop, and the lock state is computed once for
     * the source and applied to every chapter. The cursor is closed after reading even when it has
     * no rows, so it cannot be reused after this call.
     */
    private fun buildChapterItems(cursor: Cursor, downloadedChapterSet: Collection<Int>?, sourceId: Int, mSourceNameS1: String): List<ChapterInfo2> {
        var read: Boolean
        var downloaded: Boolean
        val idIndex = cursor.getColumnIndex("_id")
        val titleIndex = cursor.getColumnIndex("title")
        val readIndex = cursor.getColumnIndex("read")

        val isLocked = ForceUsedDialogs.isSourceInForceUsedList(sourceId)

        val downloadedChapterSet2 = downloadedChapterSet

        val chapterItems = ArrayList<ChapterInfo2>()
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast.not()) {
                val id = cursor.getInt(idIndex)
                val name = cursor.getString(titleIndex)
                // A chapter is read only when the column holds exactly 1. A null id collection
                // marks no chapter as downloaded.
                read = cursor.getInt(readIndex) == 1
                downloaded = downloadedChapterSet2 != null && downloadedChapterSet2.contains(id)

                chapterItems.add(ChapterInfo2(mangaId, id, downloaded, read, name, isLocked, mSourceNameS1))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return chapterItems
    }

    internal class ChapterRefreshCallable(private val item: ChapterListFragmentItem) : Callable<Unit> {

        @Throws(Exception::class)
        override fun call() {
            val manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
            manager.mangaRepository.resetManga(item.mangaId)
        }
    }

    internal object NoOpConsumer : Consumer<Any> {

        @Throws(Exception::class)
        override fun accept(obj: Any) {

        }
    }

    internal class ChapterListRefreshConsumer(private val item: ChapterListFragmentItem) : Consumer<Any> {

        @Throws(Exception::class)
        override fun accept(obj: Any) {
            EventBus.getDefault().post(MarkerBase())
            RxSubjects.getIntValueSubject().onNext(IntValueA(this.item.mangaId))
        }
    }
}
