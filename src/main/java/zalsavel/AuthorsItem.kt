/*
 * Builds a full-width Epoxy row showing a horizontal, edge-snapping list of authors. buildView
 * gives the inner RecyclerView its snap helper, spacing decoration and layout manager once for
 * each created view. setDataBindingVariables then hands it a new AuthorAdapter built from authors
 * on every bind. HorizontalSpaceDecoration adds a fixed gap on one side of each item and picks
 * left or right from the app-wide layout direction.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common.lib.model.Author

abstract class AuthorsItem : DataBindingEpoxyModel() {
    var authors: List<Author>? = null

    override fun buildView(parent: ViewGroup): View {
        val view = super.buildView(parent)
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.let {
            val context = parent.context
            with(EdgeSnapHelper()) {
                attachToRecyclerView(it)
            }
            val spacing = context.resources.getDimensionPixelOffset(R.dimen.common_12dp)
            it.addItemDecoration(HorizontalSpaceDecoration(spacing))
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.setHasFixedSize(true)
        }
        return view
    }

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        val adapter = AuthorAdapter((binding as RecyclerViewBindingBase).root.context, authors)
        binding.recyclerView.adapter = adapter
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    class HorizontalSpaceDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        /**
         * With spacing 36px, left-to-right gives each item rect.right = 36 and right-to-left gives
         * rect.left = 36. The other sides keep the zero offsets set by super, so the gap always
         * trails the item in reading order.
         */
        override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(rect, view, parent, state)

            // The direction comes from the application context's configuration, not from parent,
            // and it is read again for every item.
            val isRtl = AppComponentHolder2.instance.appComponent.getContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (isRtl) {
                rect.left = spacing
            } else {
                rect.right = spacing
            }
        }
    }

}
