/*
 * Shows a modal chapter picker. The constructor inflates and wires the dialog once. loadChapters
 * then shows it, fetches the manga's chapters off the main thread and fills the list.
 * adjustListHeight sizes the list against the screen and the header and footer sections, and its
 * returned height drives the scroll that centres the selected chapter. Adapter events and every
 * dismissal reach callers through eventSubject.
 */
package zalsavel

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.lib.model.MangaChapter
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class JumpToChapterDialog(context: Context) {
    /**
     * The adapter publishes to this subject and each dismissal emits a DismissEvent; being a
     * PublishSubject, it drops events sent before someone subscribes.
     */
    val eventSubject: PublishSubject<ChapterEvent> = PublishSubject.create()
    val dialog: AlertDialog
    private val chapterScroller: ChapterScroller?
    var chapterRecyclerView: RecyclerView
    var loadingView: View
    var topLineView: View
    private var topSectionView: View
    private var bottomSectionView: View

    init {
        val builder = DialogHelper.createThemedBuilder(context)
        builder.setCancelable(true)
        dialog = builder.create()
        val dialogView = dialog.layoutInflater.inflate(R.layout.photoviewer_jump_to_chapter_dialog, null, false)

        chapterRecyclerView = dialogView.findViewById(R.id.chaptersId)!!
        loadingView = dialogView.findViewById(R.id.loadingId)!!
        topLineView = dialogView.findViewById(R.id.topLineId)!!
        topSectionView = dialogView.findViewById(R.id.topSectionId)!!
        bottomSectionView = dialogView.findViewById(R.id.bottomSectionId)!!

        // The dismiss runs 300 ms later and is checked again, since the dialog may have closed in
        // the meantime.
        dialogView.findViewById<View>(R.id.cancelId)!!.setOnClickListener { view -> view.postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }, 300) }

        dialog.setView(dialogView)
        chapterRecyclerView.layoutManager = LinearLayoutManager(context)
        chapterRecyclerView.setHasFixedSize(true)
        chapterRecyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override
                    // The divider line is hidden while the list sits at its very top (offset 0)
                    // and shown once it has scrolled at all.
                    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                        topLineView.visibility = if (verticalScrollOffset == 0) View.INVISIBLE else View.VISIBLE
                    }
                })

        // Theme text colors for the scroller, falling back to the light palette
        val array = context.obtainStyledAttributes(R.styleable.MRStyle)
        // Each attribute is read from its own TypedArray, which is recycled straight after
        // reading.
        val textColor = array.getColor(R.styleable.MRStyle_mr_style_35, ContextCompat.getColor(context, R.color.text_secondary_light))
        array.recycle()
        val mutedArray = context.obtainStyledAttributes(R.styleable.MRStyle)
        val mutedColor = mutedArray.getColor(R.styleable.MRStyle_mr_style_33, ContextCompat.getColor(context, R.color.text_muted_light))
        mutedArray.recycle()
        chapterScroller = ChapterScroller(chapterRecyclerView, textColor, mutedColor)

        // Any dismissal, whether by the cancel button, the back key or a load error, reaches
        // subscribers as a DismissEvent.
        dialog.setOnDismissListener { dialogInterface -> eventSubject.onNext(DismissEvent()) }
        // Outside touches never close the dialog, while setCancelable(true) still lets the back
        // key do so.
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Sets the list height and returns it. If the top section has no height yet, the list gets 80
     * dp, e.g. 160 px at density 2. If size is MATCH_PARENT or exceeds 70% of the screen, the list
     * takes that 70% minus both sections: on a 2000 px screen with 200 and 100 px sections, 1400 -
     * 200 - 100 = 1100. Otherwise it is exactly size pixels.
     */
    private fun adjustListHeight(activity: Activity, size: Int): Int {
        val context = activity

        val dm = DisplayMetrics()
        val wmgr = context.getWindowManager()
        wmgr.getDefaultDisplay().getMetrics(dm)

        val topHeight = topSectionView.height
        val bottomHeight = bottomSectionView.height
        val listParams = chapterRecyclerView.layoutParams as RelativeLayout.LayoutParams
        val preferHeight = (dm.heightPixels * 0.7).toInt()
        if (topHeight == 0) {
            listParams.height = (80 * context.applicationContext.resources.displayMetrics.density + 0.5).toInt()
        } else if (RelativeLayout.LayoutParams.MATCH_PARENT == size || size > preferHeight) {
            listParams.height = preferHeight - topHeight - bottomHeight
        } else {
            listParams.height = size
        }

        chapterRecyclerView.setLayoutParams(listParams)
        chapterRecyclerView.requestLayout()
        chapterRecyclerView.invalidate()

        return listParams.height
    }

    /**
     * The dialog is first shown at the largest list height, with the loading view up and the list
     * hidden. The load runs through the IO transformer and is bound to the activity's lifecycle.
     */
    fun loadChapters(activity: BaseRxActivity<*>, mangaId: Int, selectedIndex: Int) {
        adjustListHeight(activity, RelativeLayout.LayoutParams.MATCH_PARENT)
        dialog.show()
        topLineView.visibility = View.INVISIBLE
        loadingView.visibility = View.VISIBLE
        chapterRecyclerView.visibility = View.INVISIBLE

        val repositoryManager: AppRepositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
        repositoryManager.purchaseHelperRepository.loadChapters(mangaId, false)
                .compose(RxTransformers.getIoTransformer())
                .compose(RxLifecycleAndroid.bindActivity<List<MangaChapter>>(activity.lifecycleSubject))
                .subscribe(object : Consumer<List<MangaChapter>> {
                    override fun accept(mangaChapters: List<MangaChapter>?) {
                        // A null or empty result leaves the loading view showing and the list
                        // hidden.
                        if (!mangaChapters.isNullOrEmpty()) {
                            val adapter = ChapterJumpAdapter(mangaChapters, selectedIndex, eventSubject)
                            chapterRecyclerView.setAdapter(adapter)
                            // The fast scroller is enabled only for more than 30 chapters.
                            chapterScroller?.isScrollable = mangaChapters.size > 30

                            // An adapter item height of -1 means unknown, so 40 dp is assumed.
                            val itemHeight = if (-1 == adapter.itemHeight) (40 * chapterRecyclerView.context.resources.displayMetrics.density + 0.5).toInt() else adapter.itemHeight
                            // visibleItem is half the items that fit: a 400 px list with 40 px
                            // items gives 400 / 40 / 2 = 5.
                            val visibleItem = adjustListHeight(activity, itemHeight * mangaChapters.size) / itemHeight / 2
                            val selected = adapter.selectedIndex
                            val lastItem = mangaChapters.size - 1

                            // Only a selection past the first visibleItem rows is scrolled to. For
                            // example, take 5 visible items, 40 px items, selected 20 and lastItem
                            // 99. The offset 79 is at least 10, so the list moves back 5 * 40 =
                            // 200 px to show rows above the selection. Nearer the end, the shift
                            // is (offset - visibleItem) * itemHeight / 2.
                            if (selected > visibleItem) {
                                chapterRecyclerView.scrollToPosition(selected)
                                val offset = lastItem - selected
                                val p: Int
                                if (offset < visibleItem * 2) {
                                    p = (offset - visibleItem) * itemHeight / 2
                                } else {
                                    p = visibleItem * itemHeight
                                }
                                chapterRecyclerView.scrollBy(0, -p)
                            }

                            loadingView.visibility = View.INVISIBLE
                            chapterRecyclerView.visibility = View.VISIBLE
                        }
                    }
                }, Consumer<Throwable> { _ ->
                    loadingView.visibility = View.INVISIBLE
                    // On a load error the dialog closes if still showing, which also emits a
                    // DismissEvent.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                })
    }

    companion object
}
