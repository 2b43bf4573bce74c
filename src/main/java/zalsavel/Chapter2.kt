package zalsavel

import com.zalsavel.mangarock.android.lib.model.MangaChapter
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.Serializable

/**
 * Wrapper class for a MangaChapter
 */
class Chapter2(chapter: MangaChapter, val chapterIndex: Int) : Serializable {
    /**
     * Transient fields are skipped by Java serialization.
     */
    @Transient @JvmField
    var progressSubject: PublishSubject<Int> = PublishSubject.create()

    @JvmField val id: Int
    @JvmField val title: String?
    @JvmField val order: Int
    @JvmField var oid: String?
    @JvmField var selected = false
    @JvmField var pageCount = 0

    @JvmField var downloadState = 0
    @Transient @JvmField var pages: ArrayList<BasePage>? = null
    @Volatile
    @Transient @JvmField var loadingState = 0
    var downloadTask: DownloadTask? = null
    @Transient @JvmField var disposable: CompositeDisposable? = null
    @JvmField var serverTime: Long = 0
    @JvmField var currentPage: Int = 0
    /** Saved position of the chapter in the reader's combined page list; 0 = unset. */
    @JvmField var scrollPosition: Int = 0
    /** Reading progress, also pushed through progressSubject. */
    @JvmField var progress: Int = 0

    init {
        id = chapter.id
        title = chapter.title
        // Id 0 always gets order -1, whatever the chapter's order.
        order = if (id == 0) -1 else chapter.order
        oid = chapter.oid

        // serverTime stays 0 unless a reading break is configured.
        val readingBreakConfig = AppComponentHolder2.instance.appInjector.appPrefs.getObject("server-addons-misc", ConfigSet::class.java)
        if (readingBreakConfig != null)
            readingBreakConfig.readingBreak?.let {
                serverTime = it.duration
            }
    }

    fun setPages(fetchedPages: ArrayList<BasePage>?) {
        // Counts only image pages: 3 images plus a reading break give 4 entries but pageCount 3; a
        // null list gives 0.
        val newSize = fetchedPages?.count { it is ScaledPage } ?: 0
        pageCount = newSize
        pages = fetchedPages
    }

    fun getImagePageList(): List<ScaledPage>? {
        // Only a trailing ReadingBreakPageItem is examined; last() throws on an empty, non-null
        // list.
        val pageResult = pages?.last() as? ReadingBreakPageItem
        pageResult?.items?.forEach { item ->
            if (item is PagesModel) {
                // Returns a copy of the pages of the first PagesModel found.
                return ArrayList(item.pages as List<ScaledPage>)
            }
        }
        return null
    }

    val imagePages: List<ScaledPage>?
        get() = pages?.filter { it is ScaledPage } as List<ScaledPage>?

    /**
     * Returns an image page with the given page index.
     *
     * @param pageIndex the page index.
     * @return the image page if found, else null.
     */
    fun findPage(pageIndex: Int, paymentType: PageRole?): ScaledPage? {
        // Credit chapters look up pages in the credit model list, not in pages.
        if (paymentType == PageRole.CREDIT) {
            return getImagePageList()?.find { pageIndex == it.pageIndex }
        }
        return pages?.find { it is ScaledPage && pageIndex == it.pageIndex } as? ScaledPage
    }

    override fun toString(): String {
        return "[ReaderChapter id=$id title=$title]"
    }
}
