/*
 * Binds a landing-page item whose body is a horizontal list. It fills the two text views from the
 * resource ids held by LandingPageItem and gives the RecyclerView a ComponentAdapter over items.
 * It then sizes the list's height from the item width that ItemWidthDecoration reports, and clears
 * the list's top margin in landscape or when a listener was given.
 */
package zalsavel

import android.content.res.Configuration
import android.databinding.ViewDataBinding
import android.view.View
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.app.R

class LandingCarouselBlock(
        title: Int, message: Int, private val extraHeight: Int, callbacks: ViewReadyListener? = null, shownWhenInit: Boolean = false
) : LandingPageItem(title, message, callbacks, shownWhenInit) {
    /**
     * Set only in bindContent; the three view getters read it, so calling any of them before the
     * first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerListBindingBase
    val items: ArrayList<AbstractItemBase> = ArrayList()

    override fun getLayoutId(): Int = R.layout.item_animation_landing_page

    override fun getTitleView(): View = binding.subtitleText
    override fun getSubtitleView(): View = binding.titleText
    override fun getButtonView(): View = binding.recyclerView

    override fun bindContent(binding: ViewDataBinding, component: FragmentHolder) {
        val binding = binding as RecyclerListBindingBase
        this.binding = binding
        val context = binding.root.context

        binding.subtitleText.setText(titleRes)
        binding.titleText.setText(messageRes)

        binding.recyclerView.adapter = ComponentAdapter(items, component)
        val lp = binding.recyclerView.layoutParams as RelativeLayout.LayoutParams

        val dw = ItemWidthDecoration(context, false).itemWidth

        // The height is the scaled item width, plus 50dp rounded to pixels, plus extraHeight. For
        // example, a width of 360 at density 2 gives 297 + 100 + extraHeight.
        lp.height = (dw * 0.8263889f).toInt() + (50 * context.getResources().getDisplayMetrics().density + 0.5).toInt() + extraHeight

        binding.recyclerView.setLayoutParams(lp)

        binding.dividerView.visibility = View.GONE
        when {
            // In landscape, or when a ViewReadyListener was supplied, the top margin is cleared.
            // The params are reapplied only if the margin was non-zero.
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || callback != null -> {
                binding.dividerView.visibility = View.GONE

                // No margin
                if (lp.topMargin != 0) {
                    lp.topMargin = 0
                    binding.recyclerView.layoutParams = lp
                }
            }
        }

    }
}
