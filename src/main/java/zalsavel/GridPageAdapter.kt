/*
 * Shows a chapter's pages as a grid of thumbnails, each kind of page getting its own layout,
 * binding and holder. getItemViewType maps each item's class to a layout id, onCreateViewHolder
 * inflates that layout, and onBindViewHolder connects the binding to the LiveData of the
 * GridViewer fragment's viewModel. Image pages either load their file at once or follow the page's
 * status stream until the file is ready. submitList adds a footer item to every non-empty list.
 * boundHolders is filled on each bind and emptied on each recycle.
 */
package zalsavel

import android.arch.lifecycle.MutableLiveData
import android.databinding.DataBindingUtil
import android.support.v7.recyclerview.extensions.AsyncDifferConfig
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.grid.GridViewer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * Diffing runs on one background thread shared by all adapters, so list updates are applied in the
 * order they were submitted.
 */
class GridPageAdapter(val component: FragmentHolder) :
    ListAdapter<BasePage, BindingViewHolder<*>>(
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<BasePage>() {
            /**
             * Both checks use equals, so a page whose equals result changes is diffed as a removal
             * plus an insertion, never as an in-place change.
             */
            override fun areItemsTheSame(oldItem: BasePage, newItem: BasePage): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: BasePage, newItem: BasePage): Boolean = oldItem == newItem
        })
            .setBackgroundThreadExecutor(diffExecutor)
            .build()
    ) {
    // Pixel size of the grid page height, resolved once when the adapter is built.
    val pageHeight = AppComponentHolder.instance.appComponent.getContext().resources.getDimensionPixelSize(R.dimen.viewer_grid_page_height)
    private val pageStatus = MutableLiveData<Int>()
    // Holders that are bound right now; a HashSet keeps a holder that is bound again from being
    // counted twice.
    val boundHolders = HashSet<BindingViewHolder<*>>()

    // viewType is the layout id from getItemViewType, so it is passed straight to inflate, with
    // component as the binding component.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        val holder: BindingViewHolder<*>
        when (viewType) {
            R.layout.layout_viewer_grid_extra -> {
                val binding = DataBindingUtil.inflate<ViewerOverlayBinding>(inflater, viewType, parent, false, component)
                holder = PageViewHolder(binding)
            }
            R.layout.layout_viewer_grid_footer -> {
                val binding = DataBindingUtil.inflate<ViewerBaseBinding>(inflater, viewType, parent, false, component)
                holder = SimpleViewHolder(binding)
            }
            R.layout.layout_viewer_grid_ads -> {
                val binding = DataBindingUtil.inflate<ListItemBinding2>(inflater, viewType, parent, false, component)
                holder = SpreadViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ReaderPageBaseBinding>(inflater, viewType, parent, false, component)
                holder = ImagePreviewHolder(binding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val page = getItem(position)
        val binding = holder.binding

        // The footer binds no data and returns before a click listener is set, so it does not
        // respond to taps.
        if (binding is ViewerBaseBinding) {
            binding.executePendingBindings()
            boundHolders.add(holder)
            return
        }

        // component.fragment must be a GridViewer, or this cast throws.
        val activity = component.fragment as GridViewer
        // A new listener is made on each bind with the current page, so a recycled view never
        // scrolls to the page it showed before.
        binding.root.setOnClickListener(PageClickListener(activity, page))

        when (binding) {
            is ReaderPageBaseBinding -> {
                // Clears the old image so a recycled view does not show the previous page while
                // the new one loads.
                binding.imageView.setImageDrawable(null)
                when (page) {
                    is ChapterError -> {
                        if (binding.pageState == null) {
                            // An error page always gets state 4; the LiveData is created on the
                            // first bind and reused afterwards.
                            binding.pageState = MutableLiveData<Int>().apply { value = 4 }
                        } else {
                            binding.pageState!!.value = 4
                        }
                    }
                    is ScaledPage -> {
                        // && binds tighter than ||, so this is true for status 4, or when this is
                        // the current page while controls and selection mode are both on; when
                        // true, Glide's animation is skipped.
                        val isPagePlayingAni =
                            (page.status == 4 || page == activity.viewModel.currentPage.value && activity.viewModel.isControlsVisible.value == true && activity.viewModel.isSelectionMode.value == true)
                        // Status 3 loads the file now; any other status waits on the status
                        // stream.
                        if (page.status == 3) {
                            Glide.with(binding.root.context)
                                .from(File::class.java)
                                .load(File(page.sourcePath))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .also {
                                    if (isPagePlayingAni) {
                                        it.dontAnimate()
                                    }
                                }
                                .into(binding.imageView)
                        } else {
                            // RxJava disposes anything added to a disposed CompositeDisposable at
                            // once, so a holder whose tracker was disposed needs a new one first.
                            if (holder.tracker.isDisposed) {
                                holder.tracker = CompositeDisposable()
                            }
                            // concat emits the current status first and then each later value from
                            // statusSubject; StatusObserver loads the image once status 3 arrives,
                            // and errors go to ChapterNoopConsumer.
                            holder.tracker
                                .add(Observable
                                    .concat(
                                        Observable.just(page.status),
                                        page.statusSubject
                                    )
                                    .compose(RxTransformers.getComputationTransformer())
                                    .subscribe(StatusObserver(binding, page, isPagePlayingAni), ChapterNoopConsumer))
                        }

                        // Sets the state from the current status right away; later changes come in
                        // through StatusObserver.
                        if (binding.pageState == null) {
                            binding.setPageState(MutableLiveData<Int>().apply { value = page.status })
                        } else {
                            binding.pageState!!.value = page.status
                        }

                        binding.setPageIndex(page.densityFactor)
                    }
                    else -> {
                        // Other items in this layout get no viewModel data and return before the
                        // wiring below.
                        binding.executePendingBindings()
                        boundHolders.add(holder)
                        return
                    }
                }

                binding.setImage(activity.viewModel.selectedBackground)
                binding.setPageItem(activity.viewModel.currentPage)
                binding.setPageItemValue(page)
                binding.setProgress(activity.viewModel.scale)
                binding.setBusy(activity.viewModel.isSelectionMode)
                binding.setVisibleFlag(activity.viewModel.isControlsVisible)
                // Bound LiveData updates the views only while a lifecycle owner is set.
                binding.setLifecycleOwner(activity)
            }
            is ViewerOverlayBinding -> {
                binding.setItemLive(activity.viewModel.currentPage)
                binding.setItem(page)
                binding.setAlpha(activity.viewModel.scale)
                binding.setVisible(activity.viewModel.isSelectionMode)
                binding.setLifecycleOwner(activity)
            }
            else -> {
                // This cast holds because the footer binding returned early, so only
                // ListItemBinding2 is left of the four kinds made in onCreateViewHolder.
                binding as ListItemBinding2
                binding.setItemLiveData(activity.viewModel.currentPage)
                binding.setItem(page)
                binding.setProgressLiveData(activity.viewModel.scale)
                binding.setVisibleLiveData(activity.viewModel.isSelectionMode)
                binding.setLifecycleOwner(activity)
            }
        }

        // Applies the values in this layout pass instead of one frame later.
        binding.executePendingBindings()
        boundHolders.add(holder)
    }

    // Releases the holder's resources before it leaves the bound set and goes back to the pool.
    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        holder.release()
        boundHolders.remove(holder)
        super.onViewRecycled(holder)
    }

    override fun submitList(list: List<BasePage>?) {
        // A null or empty list is ignored, so the adapter keeps showing its previous list.
        if (list.isNullOrEmpty()) {
            return
        }

        // A footer page for the last page's chapter goes after all pages
        val items = ArrayList(list)
        // For 10 pages this adds an 11th item with id -1, the chapter of the last page and index
        // 10.
        items.add(PlaceholderPage(-1L, items.last().chapter, items.size))
        super.submitList(items)
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ReadingBreakPageItem -> R.layout.layout_viewer_grid_extra
        is AdPageItem -> R.layout.layout_viewer_grid_ads
        is PlaceholderPage -> R.layout.layout_viewer_grid_footer
        else -> R.layout.layout_viewer_grid_image_page
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item.id
    }

    // Makes getItem, which ListAdapter keeps protected, available to GridSpacingItemDecoration.
    fun getPage(position: Int): BasePage = getItem(position)

    private companion object {
        // One thread serves every adapter instance.
        private val diffExecutor = Executors.newSingleThreadExecutor()
    }
}
