/*
 * Builds the header of a manga info screen: it sizes the cover and places the thumbnail from the
 * screen height, then emits one header model into an Epoxy controller. On construction it gets a
 * HeaderViewModel scoped to the parent fragment, watches its load state, computes the sizes and
 * starts a load with the current cover height. Each non-null state change or layout change
 * recomputes the sizes before the parent class resumes layout, so buildModels reads the latest
 * coverHeight and coverOffset.
 */
package zalsavel

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.airbnb.epoxy.EpoxyController
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment
import com.zalsavel.mangarock.android.manga_info.viewmodel.HeaderViewModel

class MangaHeaderBlock(block: MangaBlock, parent: MangaInfoFragment) : AbstractMangaInfoController(block, parent) {
    private val viewModel: HeaderViewModel
    private var coverHeight: Int = 0
    /**
     * Top margin handed to the thumbnail: set to baseOffset when there is no cover, otherwise
     * negative.
     */
    private var coverOffset: Int = 0
    private var thumbnailMargin: Int = 0
    /**
     * Offset used when the manga has no cover url; it is the 8dp margin plus the block's
     * pageIndex.
     */
    private var baseOffset: Int = 0

    init {
        viewModel = ViewModelProviders.of(parent).get(HeaderViewModel::class.java)
        thumbnailMargin = getAppContext().resources.getDimensionPixelSize(R.dimen.common_8dp)
        baseOffset = thumbnailMargin + block.pageIndex
        // The state is LiveData tied to the fragment's lifecycle. A null value is ignored, and any
        // non-null one triggers a resize and relayout.
        viewModel.state.observe(parent, object : Observer<LoadState> {
            override fun onChanged(newValue: LoadState?) {
                if (newValue != null) {
                    onResumeLayout()
                }
            }
        })
        // Sizes are computed before load so that load receives the cover height. If no manga is
        // loaded yet, coverHeight is still 0.
        updateCoverSize()
        viewModel.load(parent.viewModel.currentManga, block, coverHeight)
    }

    override fun onLayoutChanged() {
        super.onLayoutChanged()
        updateCoverSize()
        // This calls the parent's onResumeLayout directly rather than this class's override, so
        // the sizes are computed once here instead of twice.
        super.onResumeLayout()
    }

    private fun updateCoverSize() {
        // With no current manga, the previous sizes are kept unchanged.
        val manga = fragment.viewModel.currentManga ?: return
        val point = Point(0, 0)
        val wm = getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealSize includes system decorations, so height is the full display height in pixels.
        wm.defaultDisplay.getRealSize(point)
        val height = point.y
        val thumbnailHeight = getAppContext().resources.getDimensionPixelSize(R.dimen.manga_info_new_thumbnail_height)

        // Without a cover only the offset changes; coverHeight keeps its previous value.
        if (manga.coverUrl.isNullOrEmpty()) {
            coverOffset = baseOffset
        } else {
            // Example: with a screen height of 2000 and sortOrder 1200, the ratio is 0.6, so a
            // non-generated manga gets 1200 * 2 / 3 = 800. With sortOrder 2400, which exceeds the
            // screen, it gets 1000 instead.
            coverHeight = if (block.sortOrder > height) {
                (height * 0.5).toInt() // 50% screen height
            } else if (block.sortOrder.toFloat() / height.toFloat() <= 0.7) {
                if (manga.isGenerated)
                    block.sortOrder / 2 // 50% block height
                else
                    block.sortOrder * 2 / 3 // 2/3 block height
            } else {
                block.sortOrder * 3 / 8 // 3/8 height
            }

            // The negative value pulls the thumbnail up over the cover. With thumbnailHeight 300
            // and a 24 px margin, a non-generated manga gets -(90 + 24) = -114.
            coverOffset = -1 * (if (manga.isGenerated)
                (thumbnailHeight * 0.5).toInt() + thumbnailMargin// minus 50% height and 8dip margin
            else
                (thumbnailHeight * 0.3).toInt() + thumbnailMargin// minus 30% height and 8dip margin
                    )
        }
    }

    override fun onResumeLayout() {
        updateCoverSize()
        super.onResumeLayout()
    }

    override fun buildModels(controller: EpoxyController) {
        // Nothing is emitted when the block shows a badge or has rowSpan 1.
        if (!block.showBadge && block.rowSpan != 1) {
            // Throws if no manga is loaded by build time.
            val manga = fragment.viewModel.currentManga!!
            val chapters: String = when {
                manga.totalChapters == 0 -> getString(R.string.manga_info_number_chapter_zero)
                manga.totalChapters == 1 -> getString(R.string.manga_info_number_chapter_one)
                else -> Capitalizer.capitalizeWords(getString(R.string.manga_info_number_chapter_many, manga.totalChapters))!!
            }

            // The chapter text is also published as the fragment's title; postValue delivers it on
            // the main thread.
            fragment.viewModel.title.postValue(chapters)
            val status = if (manga.completed)
                getString(R.string.radio_status_completed)
            else
                getString(R.string.manga_info_status_On_Going)

            // For source id 71, the author line comes from the HeaderViewModel's author list,
            // falling back to manga.author when that list is empty.
            val author = if (manga.source?.id == 71) {
                when {
                    // With more than two authors, the format gets the first name and the count of
                    // the others; for example, 4 authors gives the first name and 3.
                    viewModel.itemCount > 2 -> String.format(getString(R.string.manga_info_manga_author_format), viewModel.authors[0], viewModel.itemCount - 1)
                    // One or two authors are joined with ", ".
                    viewModel.itemCount > 0 -> {
                        val builder = StringBuilder()
                        for (name in viewModel.authors) {
                            if (builder.isEmpty())
                                builder.append(name)
                            else
                                builder.append(", ").append(name)
                        }
                        builder.toString()
                    }
                    else -> manga.author
                }
            } else {
                manga.author
            }

            // An empty thumbnail url is used while the workspace is disabled
            val thumbnail = if (manga.source != null) {
                val workspace = Workspace.getInstance()
                if (workspace.isRestrictMode()) "" else workspace.prefs.formatRange(manga.source!!.id, manga.id)
            } else {
                val workspace = Workspace.getInstance()
                if (workspace.isRestrictMode()) "" else workspace.prefs.quote(block.mangaOid)
            }

            // Because the id is fixed, Epoxy treats each rebuild as the same header model and
            // updates it in place.
            MangaHeaderModel(fragment)
                    .id("HeaderWidget")
                    .name(manga.name)
                    .thumbnail(thumbnail)
                    .authors(author)
                    .cover(manga.coverUrl)
                    .numOfChapter(chapters)
                    .status(status)
                    .thumbnailMarginTop(coverOffset)
                    .coverHeight(coverHeight)
                    .onCoverClick(Runnable { fragment.readChapter(-1) })
                    .onThumbnailClick(Runnable { fragment.openAllChapters() })
                    .addTo(controller)
        }
    }
}
