/*
 * Handles chapters marked read or unread from the dialog: it shows a toast through the fragment,
 * then publishes the manga's id.
 */
package com.zalsavel.mangarock.android.manga_info

import com.zalsavel.mangarock.android.common.lib.model.Manga
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListDialogFragment
import zalsavel.RxSubjects
import zalsavel.IntValueA

internal class MangaInfoChapterMarkedListener(private val manga: Manga, private val fragment: MangaInfoFragment) : MarkAsReadChapterListDialogFragment.OnChapterMarkedListener {

    override fun onChapterMarked(count: Int, isRead: Boolean) {
        fragment.showMarkReadToast(count, isRead)
        // Only the id is emitted; count and isRead go only to the toast.
        RxSubjects.getIntValueSubject().onNext(IntValueA(manga.id))
    }
}
