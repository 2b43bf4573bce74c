/*
 * Binds a manga header row into a MangaHeaderBindingBase: its text fields, banner and thumbnail
 * images, a collapsible info section, an offset overlay and three click handlers. It also passes
 * three values from the parent fragment's viewModel to the binding, with the fragment as lifecycle
 * owner. unbind sets those three values back to null before the base unbind runs, so a recycled
 * binding no longer points at them.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment

abstract class MangaHeaderItem(private val parentFragment: MangaInfoFragment) : DataBindingEpoxyModel() {
    var thumbUrl: String? = null
    var thumbTopMargin: Int = 0
    var coverUrl: String? = null
    var coverHeight: Int = 0
    var title: String? = null
    var subTitleAuthor: String? = null
    var subTitleStatus: String? = null
    var chapterCountText: String? = null
    var coverClickAction: Runnable? = null
    var subtitleClickAction: Runnable? = null

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        (binding as MangaHeaderBindingBase).let {
            it.genreText.text = title
            it.authorText.text = it.authorText.context.getString(R.string.manga_info_sub_title_info, subTitleAuthor, subTitleStatus)
            // The banner image is loaded only when thumbUrl is non-empty, and the same test below
            // decides whether infoLayout is shown.
            if (!thumbUrl.isNullOrEmpty()) {
                it.bannerView.setImageUrl(thumbUrl)
            }
            it.thumbnailView.setImageUrl(coverUrl)
            it.titleText.text = chapterCountText
            // When thumbUrl is null or empty, infoLayout is hidden and its height set to 0.
            // Otherwise it is shown at coverHeight pixels, so a coverHeight of 0 still leaves it
            // with no height.
            if (thumbUrl.isNullOrEmpty()) {
                it.infoLayout.visibility = View.GONE
                it.infoLayout.layoutParams.height = 0
            } else {
                it.infoLayout.visibility = View.VISIBLE
                it.infoLayout.layoutParams.height = coverHeight
            }

            val params = it.overlayFrame.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = thumbTopMargin
            // The params are reassigned after the topMargin change so the view requests a layout
            // that uses the new margin.
            it.overlayFrame.layoutParams = params

            // Each listener reads its action when clicked, so a Runnable changed after binding
            // takes effect, and a null action makes the click do nothing.
            it.contentFrame.setOnClickListener {
                coverClickAction?.run()
            }
            it.thumbnailFrame.setOnClickListener {
                subtitleClickAction?.run()
            }
            it.bannerFrame.setOnClickListener {
                parentFragment.openAllChapters()
            }
            val viewModel = parentFragment.viewModel
            it.setShowBannerData(viewModel.favorite)
            it.setShowThumbnailData(viewModel.hasNoFavorite)
            it.setBannerHeightData(viewModel.selectedIndex)
            it.setLifecycleOwner(parentFragment)
        }
    }
    
    override fun unbind(holder: DataBindingEpoxyModel.DataBindingHolder) {
        (holder.dataBinding as MangaHeaderBindingBase).let {
            // Cleared before super.unbind so the reused binding holds none of the fragment's
            // viewModel values.
            it.setShowBannerData(null)
            it.setShowThumbnailData(null)
            it.setBannerHeightData(null)
        }
        super.unbind(holder)
    }
}
