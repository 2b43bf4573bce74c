/*
 * Adds a broken-content notice to a manga info screen through Epoxy. The first model is a holder
 * that names the manga's source and opens a web page when tapped, followed by a spacer. When the
 * manga has a positive mrsSeriesMid, a button that offers a source switch and a second spacer
 * follow.
 */
package zalsavel

import com.airbnb.epoxy.EpoxyController
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.manga_info.LoadMangaTask
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity

class MangaInfoBrokenBlock(block: MangaBlock, parent: MangaInfoFragment) : AbstractMangaInfoController(block, parent) {

    init {
        notifyDataChanged()

        block.rowSpan = 2
    }

    override fun buildModels(controller: EpoxyController) {
        // Nothing is built when the block shows a badge or spans one row; the init block sets
        // rowSpan to 2 after calling notifyDataChanged.
        if (block.showBadge || block.rowSpan == 1) {
            return
        }
        val viewModel = fragment.viewModel
        // Throws if the view model has no current manga when models are built.
        val manga = viewModel.currentManga!!

        BrokenChapterEpoxyHolder()
                .withId("BROKEN-BLOCK")
                .setDetail(getString(R.string.force_used_chapter_broken_info, manga.source.sourceName))
                .setTitle(manga.source.logo)
                .withClickListener {
                    val activity = fragment.activity as BaseActivity
                    activity.startActivity(IntentUtils.createIntent(activity, "http://hyperurl.co/broken_content"))
                }
                .addTo(controller)
        SpaceBetweenSectionEpoxyModel().setId(1).addTo(controller)
        if (manga.mrsSeriesMid > 0) {
            // The id is the hash of the holder's id plus one; the spacers use the fixed ids 1 and
            // 2.
            CommonButtonModel().ids("BROKEN-BLOCK".hashCode() + 1)
                    .text(getString(R.string.force_used_you_should_do))
                    .clickListener {
                        ForceUsedDialogs.showForceUsedSwitchSourceDialog(fragment.activity as BaseActivity,
                                LoadMangaTask(fragment, manga.mrsSeriesMid), null)
                    }
                    .addTo(controller)
            SpaceBetweenSectionEpoxyModel().setId(2).addTo(controller)
        }
    }
}
