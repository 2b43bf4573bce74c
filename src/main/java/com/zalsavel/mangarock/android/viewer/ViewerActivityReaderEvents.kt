/*
 * Routes reader tap events to the activity. Previous and next taps pick handleFirstChapter or
 * handleLastChapter by the reader's direction, with the two mappings mirrored, and do nothing
 * without a reader. A grid tap shows the reading break, sets up the chapter grid and, for a
 * RecyclerViewReader, schedules the current page to be shown later, with its visible rect and
 * snapshot when its view is laid out.
 */
package com.zalsavel.mangarock.android.viewer

import android.graphics.Point
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader
import com.zalsavel.mangarock.android.viewer.view.PageView
import zalsavel.PrevClickEvent
import zalsavel.ReaderEvent
import io.reactivex.functions.Consumer
import zalsavel.NextClickEvent
import zalsavel.GridClickEvent

internal class ViewerActivityReaderEvents(
    private val viewerActivity: ViewerActivity) : Consumer<Any> {

    override fun accept(any: Any) {
        val event = any as ReaderEvent
        if (event is PrevClickEvent) {
            viewerActivity.reader?.let {
                // Direction true sends a previous tap to handleLastChapter and a next tap to
                // handleFirstChapter; false swaps both.
                if (it.direction) {
                    viewerActivity.handleLastChapter()
                } else {
                    viewerActivity.handleFirstChapter()
                }
            }
        } else if (event is NextClickEvent) {
            viewerActivity.reader?.let {
                if (it.direction) {
                    viewerActivity.handleFirstChapter()
                } else {
                    viewerActivity.handleLastChapter()
                }
            }
        } else if (event is GridClickEvent) {
            viewerActivity.showReadingBreak()

            // Every early return leaves the reading break shown; the grid is set up only when a
            // current chapter exists.
            val chapter = viewerActivity.reader?.currentChapter ?: return
            viewerActivity.setupGridChapter(chapter)
            val reader = viewerActivity.reader as? RecyclerViewReader ?: return


            val currentPage = reader.viewModel.currentPage.value ?: return
            // indexOf gives -1 for a page not in the list, so findViewByPosition finds no view and
            // the fallback runs.
            val index = reader.pages.pages.indexOf(currentPage)

            // With no laid-out view for the page, showPageLater gets only the page, without rect
            // or snapshot.
            val firstVisibleChild = reader.layoutManager.findViewByPosition(index)
                ?: run {
                    (reader.activity as? ViewerActivity)
                        ?.showPageLater(currentPage)
                    return
                }

            // The child is cast to PageView, and its visible rect and snapshot go to showPageLater
            // along with the page.
            val visibleRect = (firstVisibleChild as PageView<*, *>).getVisibleRect(Point())
            (reader.activity as? ViewerActivity?)?.showPageLater(
                visibleRect,
                firstVisibleChild.getSnapshot(), currentPage)
        }
    }

}
