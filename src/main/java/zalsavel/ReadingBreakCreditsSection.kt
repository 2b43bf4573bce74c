/*
 * Shows a reading-break section's pages as a non-scrolling grid of thumbnails and opens a browser
 * dialog at the tapped page. bind builds the adapter, the spacing decoration and the grid once the
 * view exists. bindModel later copies the model's pages into that adapter, so bind has to run
 * first. Each bound row subscribes to its page's progress stream, which switches the row between
 * image, progress bar and empty view. The adapter tracks live rows in holders so that unbind and
 * recycling can dispose those subscriptions.
 */
package zalsavel

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.readingbreak.browser.ReadingBreakBrowser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ReadingBreakCreditsSection : BaseViewHolder2<ModelBase2>() {

    /**
     * Reused buffer for getViews; it is cleared on each call, so each returned array is a snapshot
     * of the children attached at that moment.
     */
    private val childViews = arrayListOf<View>()
    private lateinit var adapter: CreditsAdapter
    lateinit var model: PagesModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var decoration: ListSpacingItemDecoration

    override fun bindModel(model: ModelBase2) {
        val gc = model as PagesModel
        this.model = gc
        // The adapter's list is a fixed val, so pages are replaced in place; binding twice leaves
        // only the second model's pages.
        adapter.pages.clear()
        adapter.pages.addAll(gc.pages)
        adapter.notifyDataSetChanged()
    }

    override fun bind(view: ViewGroup, i: Int) {
        super.bind(view, i)
        adapter = CreditsAdapter(arrayListOf(), object : OnPageClickListener {
            override fun onPageClick(position: Int) {
                // Requires the context to be an AppCompatActivity and model to have been set by
                // bindModel before any tap. The whole page list and the tapped position go to the
                // browser so it can open at that page.
                val activity = context as AppCompatActivity
                val pages = model.pages
                val args  = pages

                val browser = ReadingBreakBrowser()
                val bundle = Bundle()
                bundle.putSerializable("KEY_ARGS", args)
                bundle.putInt("KEY_POSITION", position)
                browser.arguments = bundle

                browser.show(activity.supportFragmentManager, "ReadingBreakBrowser")
            }
        })
        recyclerView = view.findViewById(com.zalsavel.mangarock.android.lotus.R.id.recyclerView)!!

        // i is taken as the available width; e.g. with i = 1080 and common_8dp resolving to 24 px,
        // width becomes 1080 - 48 = 1032.
        var width = i
        width -= resources.getDimensionPixelSize(R.dimen.common_8dp) * 2

        decoration = ListSpacingItemDecoration(context, width)
        recyclerView.addItemDecoration(decoration)

        // The grid's span count comes from the decoration's own totalWidth and columnCount, so
        // both must be computed by the time the constructor returns.
        val spanCount = decoration.totalWidth / decoration.columnCount

        // Both scroll directions are disabled, so the grid never scrolls by itself.
        recyclerView.layoutManager = object : GridLayoutManager(context, spanCount) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.adapter = adapter
    }

    override fun unbind() {
        // Disposes every tracked row's subscription so no progress update touches views after
        // unbind, then forgets all rows.
        adapter.holders.forEach {
            it.subscription.let {
                if (it != null && !it.isDisposed) {
                    it.dispose()
                }
            }
            it.subscription = null
        }
        adapter.holders.clear()
    }

    override fun getViews(): Array<View> {
        childViews.clear()
        for (i in 0 until recyclerView.childCount) {
            childViews.add(recyclerView.getChildAt(i))
        }
        return childViews.toTypedArray()
    }

    class CreditsAdapter(val pages: ArrayList<PageItem>, private val onClick: OnPageClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Rows currently bound, with no duplicates; filled in onBindViewHolder and pruned in
         * onViewRecycled.
         */
        val holders = mutableListOf<CreditsViewHolder>()

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun onCreateViewHolder(container: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ImagePageBindingBase>(LayoutInflater.from(container.context), R.layout.photoviewer_reading_break_credit_widget_item, container, false)
            return CreditsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val creditsViewHolder = holder as CreditsViewHolder
            val pageItem = pages[i]

            // Setup subscription
            creditsViewHolder.subscription.let {
                // A rebound holder may still carry the previous page's subscription; disposing it
                // stops the old page's states from changing this row.
                if (it != null && !it.isDisposed) {
                    it.dispose()
                }
            }
            creditsViewHolder.subscription = null

            // Update the thumbnail whenever the page's state changes
            creditsViewHolder.subscription = CompositeDisposable()
            // Each progress value is handed to ThumbnailStateConsumer after passing through the
            // computation transformer.
            creditsViewHolder.subscription?.add(pageItem.progress
                    .compose(RxTransformers.getComputationTransformer<Int>())
                    .subscribe(ThumbnailStateConsumer(creditsViewHolder, pageItem)))

            creditsViewHolder.binding.root.setOnClickListener(PageClickListener(creditsViewHolder, onClick))

            // The contains check keeps a holder from being listed twice when it is rebound without
            // being recycled.
            if (!holders.contains(creditsViewHolder)) holders.add(creditsViewHolder)
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            val creditsViewHolder = holder as CreditsViewHolder
            super.onViewRecycled(holder)
            creditsViewHolder.subscription.let {
                if (it != null && !it.isDisposed) {
                    it.dispose()
                }
            }
            creditsViewHolder.subscription = null

            // A recycled holder no longer belongs to a page, so its subscription is dropped and
            // unbind will not touch it.
            holders.remove(creditsViewHolder)
        }

        class ThumbnailStateConsumer(private val holder: CreditsViewHolder, private val page: PageItem) : Consumer<Int> {
            override fun accept(state: Int?) {
                // All three views are hidden first so at most one is visible afterwards; any state
                // other than 2, 3 or 4 leaves all three hidden.
                holder.binding.imageView.visibility = View.INVISIBLE
                holder.binding.progressBar.visibility = View.INVISIBLE
                holder.binding.contentView.visibility = View.INVISIBLE

                // 3 shows the image, 4 the no-image view, 2 the progress bar
                when (state) {
                    3 -> {
                        val imageView = holder.binding.imageView
                        imageView.visibility = View.VISIBLE
                        // The page's name is the source handed to Glide.
                        Glide.with(imageView.context).fromString().load(page.name).dontAnimate().into(imageView)
                    }
                    4 -> {
                        holder.binding.contentView.visibility = View.VISIBLE
                    }
                    2 -> {
                        holder.binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }

        class PageClickListener(private val holder: CreditsViewHolder, private val listener: OnPageClickListener) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Position is read at click time rather than at bind time, so it reflects where
                // the holder currently sits in the adapter.
                listener.onPageClick(holder.adapterPosition)
            }

        }

        class CreditsViewHolder(val binding: ImagePageBindingBase) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Null while the holder has no active page subscription.
             */
            var subscription: CompositeDisposable? = null
        }
    }

    interface OnPageClickListener {
        fun onPageClick(position: Int)
    }
}
