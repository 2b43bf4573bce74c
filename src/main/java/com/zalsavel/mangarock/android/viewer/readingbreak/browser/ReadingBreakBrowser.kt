/*
 * Shows a full-window dialog where a list of pages is swiped horizontally one at a time, and each
 * page image appears once its load progress reports it ready. The fragment takes the page list and
 * starting index from its arguments or saved state. It builds the pager only after the first
 * layout pass, when the list's width is known. Each bound page subscribes to its page's progress
 * stream: a consumer switches the progress, image and no-image views, and a Glide listener sets
 * the minimum zoom. The adapter tracks live subscriptions so dismissing or destroying the view can
 * dispose them.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.browser

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFullWindowDialogFragment

import android.databinding.DataBindingUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.target.Target
import zalsavel.AppComponentHolder
import zalsavel.PageItem
import android.support.v7.widget.PagerSnapHelper
import zalsavel.ConfigMarker
import zalsavel.ReadingBreakDismissEvent
import com.bumptech.glide.request.RequestListener
import zalsavel.RxTransformers
import zalsavel.ScreenSize
import android.arch.lifecycle.ViewModelProviders
import zalsavel.ReadingBreakBrowserBinding
import zalsavel.ReadingBreakImageBinding

class ReadingBreakBrowser : BaseFullWindowDialogFragment() {

    /**
     * Created only in the first global layout callback, so until the list has been laid out it
     * stays null and cancelLoads does nothing.
     */
    private var adapter: PageAdapter? = null
    private lateinit var binding: ReadingBreakBrowserBinding
    private lateinit var viewModel: ReadingBreakViewModel
    /**
     * Index of the page to show. It is read from arguments or saved state, updated whenever
     * scrolling settles, and written back in onSaveInstanceState.
     */
    private var position: Int = 0
    private lateinit var photoViewerConfig: ConfigMarker
    /**
     * Must be set from arguments or saved state before the first layout, since the layout callback
     * hands it to the adapter.
     */
    private lateinit var pages: ArrayList<PageItem>

    /**
     * Both the done button and the outside area go through the overridden dismiss, so either way
     * loads are cancelled and the dismiss event is posted.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.btnDone -> dismiss()
                com.zalsavel.mangarock.android.R.id.touch_outside -> dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ReadingBreakViewModel::class.java)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NewViewerSettings)
        photoViewerConfig = AppComponentHolder.instance.appInjector.getConfigMarker()
        if (arguments != null) {
            val args = arguments!!.getSerializable("KEY_ARGS")
            if (args != null) {
                pages = args as ArrayList<PageItem>
            }
            position = arguments!!.getInt("KEY_POSITION")
        }


        // Saved state is read after the arguments, so on recreation its pages and position replace
        // whatever the arguments held.
        savedInstanceState?.apply {
            val savedArgs = getSerializable("KEY_ARGS")
            if (savedArgs != null) {
                pages = savedArgs as ArrayList<PageItem>
            }
            position = getInt("KEY_POSITION")
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window gets the viewer animation style only when the base class's
        // animateWindow flag is set.
        if (animateWindow) {
            dialog.window?.attributes?.windowAnimations = R.style.NewViewerSettingsAnimation
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val act = activity ?: return null
        val flags = act.window.decorView.systemUiVisibility
        // keep the activity's immersive system UI while the dialog is shown
        if (flags and View.SYSTEM_UI_FLAG_IMMERSIVE != 0) {
            // Before it is shown, the dialog window is made unfocusable and given the activity's
            // system UI flags; WindowShowListener makes it focusable again once it is on screen.
            dialog.window?.apply {
                setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                decorView.systemUiVisibility = act.window.decorView.systemUiVisibility
                dialog.setOnShowListener(WindowShowListener(this, this@ReadingBreakBrowser, act))
            }

        }

        binding = DataBindingUtil.inflate(inflater, R.layout.viewer_reading_break_browser, container, false)
        binding.setClickListener(clickListener)
        binding.setShowIndicator(viewModel.visible)
        binding.setDarkMode(viewModel.darkTheme)
        binding.setLifecycleOwner(this)
        activity?.also { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                // resize the layout according to device's height and width
                val metrics = DisplayMetrics()
                // Example: on a 1920px-high display at density 3, 50dp is 150.5, truncated to 150,
                // so the frame gets the full width and 1770px of height.
                val containerParams = binding.pagerFrame.layoutParams as RelativeLayout.LayoutParams
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                containerParams.width = metrics.widthPixels
                containerParams.height = metrics.heightPixels - (50 * activity.resources.displayMetrics.density + 0.5).toInt()

                binding.pagerFrame.layoutParams = containerParams
            }

        }

        // Prefetch is off and only one detached view is cached, which keeps the number of bound
        // pages, and so of live progress subscriptions, small.
        val layoutManager = LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false).apply {
            isItemPrefetchEnabled = false
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setItemViewCacheSize(1)

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes this run only once, on the first layout, when the
                // list has a real width.
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = binding.recyclerView.width
                // minimum zoom that leaves a 30dp margin beside the page
                val zoom = (width - (30 * context!!.resources.displayMetrics.density + 0.5).toInt()).toFloat() / width
                // Example: a width of 1080px at density 3 turns 30dp into 90px, so zoom is (1080 -
                // 90) / 1080, about 0.917; each loaded image later gets this as its minimum zoom.
                adapter = PageAdapter(pages, zoom)
                // The page indicator is shown only when there is more than one page.
                viewModel.visible.value = pages.size > 1
                binding.recyclerView.adapter = adapter
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(binding.recyclerView)
                binding.circleIndicator.attachToRecyclerView(binding.recyclerView, snapHelper)

                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // When scrolling stops, the snapped page is the first visible one, so
                            // its index becomes the position that is saved and restored.
                            position = layoutManager.findFirstVisibleItemPosition()
                        }
                    }
                })
                // Posting defers the jump until after the adapter has just been set, so the list
                // opens on the requested or saved page.
                binding.recyclerView.post {
                    layoutManager.scrollToPosition(position)
                }
            }
        }
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("KEY_ARGS", pages)
        outState.putInt("KEY_POSITION", position)
    }

    override fun dismiss() {
        // Loads are cancelled and a ReadingBreakDismissEvent is posted on the default EventBus
        // before the dialog closes, and the dialog is dismissed only if it is still showing.
        cancelLoads()
        EventBus.getDefault().post(ReadingBreakDismissEvent())
        val dialog = dialog
        if (dialog != null && dialog.isShowing)
            dialog.dismiss()
    }


    override fun onDestroyView() {
        // Clearing empties the arguments bundle, so afterwards pages and position can come only
        // from saved state.
        arguments?.clear()
        cancelLoads()
        super.onDestroyView()
    }

    /**
     * Disposes each tracked holder's subscription and empties the list.
     */
    private fun cancelLoads() {
        adapter?.apply {
            for (holder in holders) {
                holder.subscription?.takeIf { !it.isDisposed }?.dispose()
                holder.subscription = null
            }
            holders.clear()
        }
    }

    companion object {

        private class PageAdapter(private val pages: ArrayList<PageItem>, private val zoom: Float) : RecyclerView.Adapter<BrowserViewHolder>() {
            /**
             * Holders that got a subscription in onBindViewHolder; onViewRecycled removes single
             * ones, and cancelLoads disposes and clears them all.
             */
            val holders = arrayListOf<BrowserViewHolder>()

            override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BrowserViewHolder {
                val inflater = LayoutInflater.from(container.context)
                val binding = DataBindingUtil.inflate<ReadingBreakImageBinding>(inflater,
                        R.layout.viewer_reading_break_credit_page, container, false)
                return BrowserViewHolder(binding)
            }

            override fun onBindViewHolder(holder: BrowserViewHolder, position: Int) {
                val page = pages[position]
                // A reused holder may still be subscribed to its previous page's progress, so that
                // subscription is disposed before the new page is bound.
                holder.subscription?.takeIf { !it.isDisposed }?.dispose()
                holder.subscription = null
                with(holder.binding) {
                    // Every bind starts with only the progress bar visible; the consumer then
                    // reveals the image or the no-image view.
                    imageView.visibility = View.INVISIBLE
                    noImage.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE
                }


                holder.subscription = CompositeDisposable()
                // Each progress value goes to a LoadStateConsumer tied to this holder and page,
                // which updates the holder's views.
                holder.subscription?.add(page.progress
                        .compose(RxTransformers.getComputationTransformer<Int>())
                        .subscribe(LoadStateConsumer(holder, page, zoom)))
                holders.add(holder)

            }

            override fun getItemCount() = pages.size

            override fun onViewRecycled(holder: BrowserViewHolder) {
                super.onViewRecycled(holder)
                // Disposing here stops progress updates for a view that no longer shows a page,
                // and removing it keeps cancelLoads from touching it again.
                holder.subscription?.takeIf { !it.isDisposed }?.dispose()
                holder.subscription = null
                holders.remove(holder)
            }
        }

        /**
         * Holds the page binding and the subscription that feeds it progress updates.
         */
        private class BrowserViewHolder(val binding: ReadingBreakImageBinding) : RecyclerView.ViewHolder(binding.root) {
            var subscription: CompositeDisposable? = null
        }

        /**
         * Null and any value other than the three handled ones leave the views unchanged.
         */
        private class LoadStateConsumer(val holder: BrowserViewHolder, private val page: PageItem, val zoom: Float) : Consumer<Int?> {
            override fun accept(state: Int?) {
                when (state) {
                    // loading
                    2 -> {
                        holder.binding.progressBar.visibility = View.VISIBLE
                    }
                    // loaded
                    3 -> {
                        holder.binding.progressBar.visibility = View.INVISIBLE
                        holder.binding.imageView.visibility = View.VISIBLE
                        // The page name string is the Glide model, requested at ScreenSize's width
                        // and height with no animation.
                        Glide.with(holder.binding.imageView.context)
                                .load(page.name.toString())
                                .dontAnimate()
                                .override(ScreenSize.screenWidth, ScreenSize.screenHeight)
                                .listener(ImageLoadListener(this))
                                .into(holder.binding.imageView)
                    }
                    // failed
                    4 -> {
                        holder.binding.progressBar.visibility = View.INVISIBLE
                        holder.binding.noImage.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Returning false from both callbacks lets Glide carry on with its normal handling of the
         * target.
         */
        private class ImageLoadListener(private val consumer: LoadStateConsumer) : RequestListener<String, GlideDrawable> {
            override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                // A failed image request shows the no-image view on top of the already visible
                // image view.
                consumer.holder.binding.noImage.visibility = View.VISIBLE
                return false
            }

            override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                // Once the drawable is ready, the image view's minimum zoom is set to the value
                // computed from the list width.
                consumer.holder.binding.imageView.setMinZoom(consumer.zoom)
                return false
            }
        }
    }
}
