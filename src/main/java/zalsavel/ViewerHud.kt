package zalsavel

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import java.lang.ref.WeakReference

/**
 * Adapter class for the HUD in the reader view.
 */
class ViewerHud
/**
 * @param activity - the [com.zalsavel.mangarock.android.viewer.ViewerActivity] where the HUD would be added to.
 */
(activity: ViewerActivity, var delegate: HudDelegate) {
    // A weak reference so the pending handler messages do not keep the activity alive.
    private var activityRef: WeakReference<ViewerActivity>
    @JvmField internal var isHidePending: Boolean = false

    @JvmField var newChapterView: TextView = activity.findViewById(R.id.viewer_hud_chapter_new)!!
    @JvmField var chapterCountView: TextView = activity.findViewById(R.id.viewer_hud_chapter_count)!!
    @JvmField val hideNewChapterRunnable = Runnable {
        newChapterView.setVisibility(View.GONE)
    }
    @JvmField val hideChapterCountRunnable = Runnable {
        chapterCountView.setVisibility(View.GONE)
    }

    var pageThreshold = 5
    @JvmField var handler: Handler

    interface HudDelegate {
        val currentChapter: Int

        val pageCount: Int
        val currentPage: Int
    }

    init {
        activityRef = WeakReference(activity)

        // For message what == 1, obj must be an Int page. The message is ignored when the activity
        // is gone or finishing, or when the delegate reports no pages or a negative page.
        handler = Handler(Handler.Callback { m ->
            when (m.what) {
                1 -> {
                    val activity = activityRef.get()
                    if (activity == null || activity.isFinishing() || activity.isDestroyed())
                        return@Callback true

                    val page = m.obj as Int

                    val currentPage = delegate.currentPage
                    val chapterPages = delegate.pageCount

                    // Only a jump of at least pageThreshold pages from that page shows the count;
                    // smaller moves are ignored.
                    if (chapterPages <= 0 || currentPage < 0 || isHidePending || Math.abs(currentPage - page) < pageThreshold) {
                        return@Callback true
                    }

                    // Any earlier pending hide is removed before posting, so the count stays
                    // visible for the full delay after the latest jump.
                    scheduleHide(chapterCountView, hideChapterCountRunnable, 1500)

                    chapterCountView.setVisibility(View.VISIBLE)
                    // currentChapter + 1 turns the zero-based chapter into a one-based number for
                    // display.
                    chapterCountView
                            .setText(activity.getString(R.string.artwork_viewer_title, delegate.currentChapter + 1, chapterPages))
                }
            }

            true
        })
    }

    private fun scheduleHide(view: TextView, runnable: Runnable, delayMillis: Long) {
        view.removeCallbacks(runnable)
        view.postDelayed(runnable, 1500)
    }

    /**
     * Clears isHidePending once the new-chapter notice has been shown, so page counts show again.
     */
    class ResetFlagRunnable(private val hud: ViewerHud) : Runnable {
        override fun run() {
            hud.isHidePending = false
        }
    }

    class ResetFlagTask(private val hud: ViewerHud) : Runnable {
        override fun run() {
            hud.isHidePending = false
        }
    }

    companion object {

        /**
         * Helper method to schedule a hide runnable.
         * @param view - the TextView the runnable is posted to.
         * @param runnable - the runnable to run after the delay.
         * @param delayMillis - the delay.
         */
        fun scheduleHide(view: TextView, runnable: Runnable, delayMillis: Long) {
            view.removeCallbacks(runnable)
            view.postDelayed(runnable, delayMillis)
        }
    }
}
