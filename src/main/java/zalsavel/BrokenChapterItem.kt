/*
 * Binds an Epoxy row into a ViewerInfoBinding. detailText goes into pageCountView, clickListener
 * is set on titleView, and Glide loads iconUrl into coverImage.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.bumptech.glide.Glide

abstract class BrokenChapterItem : DataBindingEpoxyModel() {

    var iconUrl: String? = null
    var detailText: String? = null
    var clickListener: View.OnClickListener? = null

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        (binding as ViewerInfoBinding).let {
            it.pageCountView.text = detailText
            it.titleView.setOnClickListener(clickListener)
            Glide.with(it.coverImage.context)
                    .fromString()
                    .load(iconUrl)
                    .into(it.coverImage)
        }
    }
}
