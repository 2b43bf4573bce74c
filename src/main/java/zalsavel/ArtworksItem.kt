/*
 * Builds a full-width Epoxy row holding a horizontally scrolling, edge-snapping list of artwork
 * images. buildView sets up the inner RecyclerView once for each created view.
 * setDataBindingVariables then attaches a new ArtworkAdapter on every bind, using the current
 * artworkUrls and onClick, so both must be set before the row is bound.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.zalsavel.mangarock.android.app.R

abstract class ArtworksItem : DataBindingEpoxyModel() {
    var artworkUrls: List<String>? = null
    /**
     * lateinit, so reading it in setDataBindingVariables before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClick: ItemSelectionListener

    override fun buildView(parent: ViewGroup): View {
        val view = super.buildView(parent)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_artworks)!!

        val context = parent.context
        with (EdgeSnapHelper()) {
            attachToRecyclerView(recyclerView)
        }
        val width = context.resources.getDimensionPixelOffset(R.dimen.common_70dp)
        val height = context.resources.getDimensionPixelOffset(R.dimen.common_8dp)
        val horizontalMargin = context.resources.getDimensionPixelOffset(R.dimen.common_16dp)
        // The decoration and layout manager are added here rather than on bind, because
        // addItemDecoration stacks and binding a reused view again would add another copy.
        recyclerView.addItemDecoration(AutoFitItemDecoration(context, width, 0.3f, height, horizontalMargin))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        return view
    }

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        (binding as RecyclerViewBinding2).mRecyclerView.adapter = ArtworkAdapter(binding.root.context, artworkUrls, onClick)
    }

    /**
     * Returning the whole span count makes this row span the full width of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
