/*
 * Turns a list of MangaBlock objects into one controller each and passes them to the fragment's
 * epoxyController via setWidgets. It runs posted on the recycler view and first checks that the
 * fragment is still added. Each block is stamped with the recycler width and the activity's header
 * height before its controller is chosen by blockType.
 */
package com.zalsavel.mangarock.android.manga_info

import com.zalsavel.mangarock.android.app.R
import zalsavel.MangaBlock
import zalsavel.MangaHeaderBlock
import zalsavel.ChapterBlockBuilder
import zalsavel.ContentWarningHolder
import zalsavel.DetailSection
import zalsavel.MangaInfoAllController
import zalsavel.MangaInfoBrokenBlock
import zalsavel.AbstractMangaInfoController
import zalsavel.RelatedContentController
import zalsavel.MRSourcePromotionHolder

internal class MangaInfoItemsRunnable(private val list: List<*>, private val observer: MangaInfoItemsObserver)  : Runnable {
    override fun run() {
        // The posted runnable can run after the fragment is detached; in that case the list is
        // dropped.
        if (observer.fragment.isAdded) {
            val controller = observer.fragment.epoxyController
            val width = observer.fragment.view!!.findViewById<MangaInfoRecyclerView>(R.id.recyclerView)!!
                    .width
            val headerHeight = (observer.activity as MangaInfoActivity).headerHeight
            val models = ArrayList<AbstractMangaInfoController>()
            list.forEach { block ->
                val mangaBlock = block as MangaBlock
                // sortOrder and pageIndex carry the width and header height into the controllers,
                // for example 1080 and 168.
                mangaBlock.sortOrder = width
                mangaBlock.pageIndex = headerHeight
                // Any unlisted blockType falls back to MangaInfoAllController, so each block
                // yields exactly one model and the list order is kept.
                models.add(when (mangaBlock.blockType) {
                    DetailSection.HEADER -> MangaHeaderBlock(mangaBlock, observer.fragment)
                    DetailSection.CHAPTER -> ChapterBlockBuilder(mangaBlock, observer.fragment)
                    DetailSection.CONTENT_WARNING -> ContentWarningHolder(mangaBlock, observer.fragment)
                    DetailSection.SOURCE_PROMOTION -> MRSourcePromotionHolder(mangaBlock, observer.fragment)
                    DetailSection.RELATED_CONTENT -> RelatedContentController(mangaBlock, observer.fragment)
                    DetailSection.BROKEN_CHAPTER -> MangaInfoBrokenBlock(mangaBlock, observer.fragment)
                    else -> MangaInfoAllController(mangaBlock, observer.fragment)
                })
            }
            controller.setWidgets(models)
        }
    }
}
