/*
 * Binds a landing-page card showing a caller-supplied background drawable and title string. Image
 * and background heights are scaled from the item width, and background and title colours are
 * chosen by the theme preference.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import com.zalsavel.mangarock.android.app.R

class LandingStaticWidgetItem(
        @param:DrawableRes private val backgroundRes: Int,
        @param:StringRes private val titleRes: Int
) : AbstractItemBase() {

    override fun getLayoutId(): Int {
        return R.layout.item_landing_page_static_widget
    }

    override fun bind(binding: ViewDataBinding, component: FragmentHolder) {
        // The cast requires the binding produced by item_landing_page_static_widget.
        val b = binding as CardContentBindingBase
        // The drawable goes on the image view's background, not in its image content.
        b.imageView.setBackgroundResource(backgroundRes)
        b.subTitleText.setText(titleRes)

        val resources = binding.getRoot().getResources()
        val ctx = binding.getRoot().getContext()

        val decoration = ItemWidthDecoration(ctx, false)
        val itemWidth = decoration.itemWidth
        var lp = b.backgroundView.getLayoutParams() as ConstraintLayout.LayoutParams
        // Heights are 238/288 and 254/288 of itemWidth, truncated toward zero. An itemWidth of 288
        // gives 238 px and 254 px.
        lp.height = (itemWidth * 238f / 288f).toInt()
        b.backgroundView.setLayoutParams(lp)
        lp = b.imageView.getLayoutParams() as ConstraintLayout.LayoutParams
        lp.height = (itemWidth * 254f / 288f).toInt()
        b.imageView.setLayoutParams(lp)

        // A theme value of 0 selects grey_30p and black_87p. Any other value selects black_15p and
        // white_70dp.
        b.backgroundView.setBackgroundColor(
                if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
                    ResourcesCompat.getColor(resources, R.color.grey_30p, null)
                else
                    ResourcesCompat.getColor(resources, R.color.black_15p, null))

        b.subTitleText.setTextColor(
                if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
                    ResourcesCompat.getColor(resources, R.color.black_87p, null)
                else
                    ResourcesCompat.getColor(resources, R.color.white_70dp, null)
        )
    }

}
