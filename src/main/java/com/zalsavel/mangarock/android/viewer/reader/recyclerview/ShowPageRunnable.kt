/*
 * Opens a page in the viewer activity, animating from the page's view in the reader when one is
 * laid out. It writes the view found at `position` into `viewRef` and reads `flag` to decide
 * whether to wait for the image. An image page can wait for `drawableSubject` to emit, with a 1500
 * ms timeout on the reader's handler as the other way out. Both paths share `reader.disposable`,
 * and whichever fires first cancels the other.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview

import android.graphics.Point
import android.view.View
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.view.ImagePageView
import com.zalsavel.mangarock.android.viewer.view.PageView
import zalsavel.BasePage
import io.reactivex.internal.functions.Functions
import kotlin.jvm.internal.Ref
import zalsavel.RxTransformers

/**
 * `viewRef` and `flag` are shared holders, so the caller sees the view found here.
 */
class ShowPageRunnable(val reader: RecyclerViewReader, val viewRef: Ref.ObjectRef<View?>, val position: Int, val page: BasePage, val flag: Ref.BooleanRef): Runnable {
    override fun run() {
        viewRef.element = reader.layoutManager.findViewByPosition(position)

        // With no laid-out view the page is shown without a transition.
        if (viewRef.element == null) {
            (reader.activity as? ViewerActivity)?.showPageWithTransition(page)

        } else {

            val pageView = viewRef.element as PageView<*, *>
            if (pageView is ImagePageView) {
                // When `flag` is set, the current snapshot is used at once without waiting for a
                // drawable.
                if (flag.element) {
                    (reader.activity as? ViewerActivity)?.showPageWithTransition(pageView.getVisibleRect(Point()), pageView.snapshot, page)
                } else {
                    // The first emission clears all pending callbacks on the shared handler,
                    // including the timeout below, then shows the transition.
                    val disposable = pageView.drawableSubject.compose(RxTransformers.getComputationTransformer()).subscribe({
                        reader.handler.removeCallbacksAndMessages(null)
                        (reader.activity as? ViewerActivity)?.showPageWithTransition(pageView.getVisibleRect(Point()), pageView.snapshot, page)
                        reader.disposable.dispose()
                    }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer())

                    // Stored on the reader so the timeout can dispose it.
                    reader.disposable = disposable

                    // Fall back to showing the page without transition if the image does not load in time
                    reader.handler.postDelayed(Runnable {
                        // After 1500 ms the subscription is dropped and the page is shown without
                        // a transition.
                        reader.disposable.dispose()
                        (reader.activity as? ViewerActivity)?.showPageWithTransition(page)
                    }, 1500)
                }
            } else {
                (reader.activity as? ViewerActivity)?.showPageWithTransition(pageView.getVisibleRect(Point()), pageView.snapshot, page)
            }
        }
    }
}
