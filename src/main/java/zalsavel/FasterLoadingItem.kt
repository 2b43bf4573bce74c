/*
 * Binds a fixed landing-page card. It casts the binding to SpeedDetailBindingBase, colours the
 * background and three text views by the theme preference, scales two view heights from the item
 * width, and sets a fixed title string.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import com.zalsavel.mangarock.android.app.R

class FasterLoadingItem(@DrawableRes imageRes: Int) : AbstractItemBase() {
    @StringRes
    private val titleRes: Int = R.string.subscription_landing_page_faster_loading

    override fun getLayoutId(): Int {
        return R.layout.item_landing_page_faster_loading
    }

    override fun bind(binding: ViewDataBinding, component: FragmentHolder) {
        val resources = binding.getRoot().getResources()

        // The cast throws ClassCastException unless the layout from getLayoutId produces this
        // binding type.
        val b = binding as SpeedDetailBindingBase

        // A theme value of 0 picks one colour and any other value picks the other. The preference
        // is read again for the text colours below.
        b.backgroundView.setBackgroundColor(
                if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
                    ResourcesCompat.getColor(resources, R.color.grey_30p, null)
                else
                    ResourcesCompat.getColor(resources, R.color.black_15p, null))

        val ctx = binding.getRoot().getContext()
        val itemWidth = ItemWidthDecoration(ctx, false).itemWidth
        var lp = b.backgroundView.getLayoutParams() as ConstraintLayout.LayoutParams
        // Heights keep fixed ratios to the item width, with fractions truncated. For itemWidth
        // 576, the background is 476 px and the image is 508 px.
        lp.height = (itemWidth * 238f / 288f).toInt()
        b.backgroundView.setLayoutParams(lp)
        lp = b.imageView.getLayoutParams() as ConstraintLayout.LayoutParams
        lp.height = (itemWidth * 254f / 288f).toInt()
        b.imageView.setLayoutParams(lp)

        val color = if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
            ResourcesCompat.getColor(resources, R.color.black_87p, null)
        else
            ResourcesCompat.getColor(resources, R.color.white_70dp, null)
        b.secondSubText.setTextColor(color)
        b.firstSubText.setTextColor(color)
        b.subTitleText.setTextColor(color)
        b.subTitleText.setText(titleRes)
    }
}
