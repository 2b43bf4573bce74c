/*
 * Reacts to events from the jump-to-chapter dialog. A dismissal reschedules handler message 1 for
 * 3.5 seconds later. A ProgressRange whose start differs from the current chapter id resets the
 * reader, closes the dialog and has the presenter open that chapter: the adjacent next or previous
 * chapter directly, any other through the chapter manager's index map, deleting downloads of the
 * chapters being left.
 */
package com.zalsavel.mangarock.android.viewer

import zalsavel.ChapterEvent
import io.reactivex.functions.Consumer
import zalsavel.DismissEvent
import zalsavel.JumpToChapterDialog
import zalsavel.ProgressRange

internal class ViewerActivityJumpHandler(
    private val dialog: JumpToChapterDialog,
    private val activity: ViewerActivity
) : Consumer<Any> {

    override fun accept(any: Any) {
        val event = any as ChapterEvent
        if (event is DismissEvent) {
            activity.handler.apply {
                // Removing first keeps at most one message 1 pending, so repeated dismissals
                // restart the 3500 ms delay instead of stacking.
                removeMessages(1)
                sendEmptyMessageDelayed(1, 3500)
            }
        } else if (event is ProgressRange) {
            // The range start is used as the target chapter id; currentChapter must be non-null
            // here or the !! throws.
            val nextId = event.start
            val currentId = activity.presenter.currentChapter!!.id
            if (nextId != currentId) {
                activity.reader?.apply {
                    // Detaches the chapter and zeroes visibleIndexes before onPrepare runs; all of
                    // this is skipped when reader is null.
                    setCurrentChapter(null)
                    visibleIndexes.width = 0
                    visibleIndexes.padding = 0
                    visibleIndexes.height = 0
                }
                activity.reader?.onPrepare()
                if (dialog.dialog.isShowing) dialog.dialog.dismiss()
                val presenter = activity.presenter

                presenter.apply {
                    if (nextId != currentChapter!!.id) {
                        when {
                            // Target is the next chapter: only the current chapter's downloads are
                            // deleted before openChapter.
                            nextChapter != null && nextChapter!!.id == nextId -> {
                                nextChapter?.let {
                                    if (currentChapter != null) downloadHandler
                                        .deleteMangaDownloads(currentChapter!!.id)
                                    openChapter(it, false, null)
                                }
                            }
                            // Target is the previous chapter: no downloads are deleted here before
                            // openPreviousChapter.
                            previousChapter != null &&
                                previousChapter!!.id == nextId -> openPreviousChapter()
                            else -> {
                                val manager = dataManager.chapterManager
                                val chapters = manager.chapters
                                // Unknown ids default to -1; any index outside 0 until
                                // chapters.size, e.g. -1 or chapters.size, gives null and nothing
                                // opens.
                                val index = manager.chapterIndexes.get(nextId, -1)
                                val chapter = when (index) {
                                    in 0..(chapters.size - 1) -> chapters[index]
                                    else -> null
                                }

                                chapter?.let {
                                    // Downloads of both the next and current chapters are deleted
                                    // and the data manager cleared before opening the looked-up
                                    // chapter.
                                    if (nextChapter != null) downloadHandler
                                        .deleteMangaDownloads(nextChapter!!.id)
                                    if (currentChapter != null) downloadHandler
                                        .deleteMangaDownloads(currentChapter!!.id)

                                    dataManager.clear()
                                    openChapter(chapter, false, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
