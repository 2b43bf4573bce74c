/*
 * Adapts a list of BasePage items to a RecyclerView of data-bound PageView holders.
 * getItemViewType maps each page's class to a view type. onCreateViewHolder inflates the matching
 * layout, choosing horizontal or vertical variants by the reader's class and passing the
 * FragmentHolder as the binding component. onBindViewHolder then hands the page to the view.
 * boundHolders keeps each holder from bind until recycle, and every reading-break view shares one
 * view pool.
 */
package zalsavel

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.reader.BaseReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader
import com.zalsavel.mangarock.android.viewer.view.PageView
import com.zalsavel.mangarock.android.viewer.view.ReadingBreakPageView
import java.util.ArrayList
import java.util.HashSet

class PageAdapter(private val component: FragmentHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One pool shared by every reading-break page view this adapter creates.
     */
    private val viewPool = ReadingBreakViewPool()
    var pages = ArrayList<BasePage>()
    @JvmField val boundHolders = HashSet<PageViewHolder>()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val fh = viewHolder as PageViewHolder
        val fp = pages[i]
        fh.page = fp
        val pageView = fh.pageView
        // State is cleared before the new page is set, so a reused view keeps nothing of its
        // previous page; the set ignores a holder bound again.
        pageView.pageState = null
        pageView.page = fh.page
        pageView.bind(fh.binding)
        boundHolders.add(fh)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val reader = component.fragment as BaseReader
        // An unrecognised view type falls back to the loading layout.
        val binding: ViewDataBinding = when (viewType) {
            LOADING -> DataBindingUtil.inflate<ProgressPageBindingBase>(LayoutInflater.from(viewGroup.context),
                    R.layout.photoviewer_loading_page, viewGroup, false, component)
            ERROR_PAGE -> DataBindingUtil.inflate<ErrorBaseBinding>(LayoutInflater.from(viewGroup.context),
                    R.layout.photoviewer_error_chapter_page, viewGroup, false, component)
            IMAGE -> if (reader is HorizontalReader) {
                DataBindingUtil.inflate<HorizontalImagePageBindingBase>(LayoutInflater.from(viewGroup.context),
                        R.layout.photoviewer_image_horizontal_page, viewGroup, false, component)
            } else {
                DataBindingUtil.inflate<VerticalImagePageBindingBase>(LayoutInflater.from(viewGroup.context),
                        R.layout.photoviewer_image_vertical_page, viewGroup, false, component)
            }
            AD_PAGE -> DataBindingUtil.inflate<AdsBaseBinding>(LayoutInflater.from(viewGroup.context),
                    R.layout.photoviewer_ads_page, viewGroup, false, component)
            READING_BREAK_PAGE -> {
                val dataBinding: ViewDataBinding = if (reader is HorizontalReader) {
                    DataBindingUtil.inflate<ReadingBreakBinding>(LayoutInflater.from(viewGroup.context),
                            R.layout.photoviewer_reading_break_horizontal_page, viewGroup, false, component)
                } else {
                    DataBindingUtil.inflate<ReadingBreakPageBinding2>(LayoutInflater.from(viewGroup.context),
                            R.layout.photoviewer_reading_break_vertical_page, viewGroup, false, component)
                }
                (dataBinding.getRoot() as ReadingBreakPageView).viewPool = viewPool
                dataBinding
            }
            else -> DataBindingUtil.inflate<ProgressPageBindingBase>(LayoutInflater.from(viewGroup.context),
                    R.layout.photoviewer_loading_page, viewGroup, false, component)
        }
        // Every holder gets the fragment as its reader, cast to BaseReader.
        return PageViewHolder(binding, component.fragment as BaseReader)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val fh = holder as PageViewHolder
        super.onViewAttachedToWindow(fh)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val fh = holder as PageViewHolder
        super.onViewDetachedFromWindow(fh)
        // The page view's onPageShown hook runs when its holder leaves the window.
        fh.pageView.onPageShown()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val fh = holder as PageViewHolder
        // Clearing state, releasing the view and dropping the holder keep boundHolders limited to
        // holders not yet recycled.
        fh.pageView.pageState = null
        fh.pageView.recycle()
        boundHolders.remove(fh)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * Item ids come from each page's own id.
     */
    override fun getItemId(position: Int): Long {
        return pages[position].id
    }

    /**
     * Any page class not listed here maps to LOADING.
     */
    override fun getItemViewType(position: Int): Int {
        val item = pages[position]
        return when (item) {
            is ScaledPage -> IMAGE
            is AdPageItem -> AD_PAGE
            is ChapterError -> ERROR_PAGE
            is ReadingBreakPageItem -> READING_BREAK_PAGE
            else -> LOADING
        }
    }

    /**
     * Holds one page's binding; its root view must be a PageView or the cast throws.
     */
    class PageViewHolder(val binding: ViewDataBinding, reader: BaseReader) : BaseViewHolder(binding.getRoot()) {
        var pageView: PageView<*, ViewDataBinding>
        lateinit var page: BasePage

        init {
            this.pageView = itemView as PageView<*, ViewDataBinding>
            pageView.reader = reader
            pageView.setOnTouchListener(PageView.PageTouchListener)
            // In a horizontal reader each page is made exactly one screen wide.
            if (reader is HorizontalReader) {
                pageView.layoutParams.width = ScreenSize.getScreenWidthPx()
            }

            pageView.bindViews()
            // The reader becomes the binding's lifecycle owner, so LiveData in the layout is
            // observed for the reader's lifecycle.
            binding.setLifecycleOwner(reader)
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val IMAGE = 1
        private const val LOADING = 2
        private const val AD_PAGE = 3
        private const val ERROR_PAGE = 5
        private const val READING_BREAK_PAGE = 6
    }
}
