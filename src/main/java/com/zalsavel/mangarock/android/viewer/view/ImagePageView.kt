/*
 * Shows one scaled page image inside a reader, switching between a progress bar, the image and an
 * error panel. bind() fills the data binding and resets the view to its loading state. It then
 * subscribes to the page's progress stream and the auto-lock-zoom preference, registering both
 * disposables with the reader and removing them on rebind or recycle. Progress states pass through
 * onReaderEvent, which aligns vertical readers and starts the image load; the load callbacks show
 * the image, show the error panel, or emit the drawable. bindViews must run before bind, because
 * every lateinit view is assigned there.
 */
package com.zalsavel.mangarock.android.viewer.view

import android.content.Context
import android.databinding.ViewDataBinding
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.component.ErrorView
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.interact.TouchImageView
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader

import zalsavel.AppComponentHolder
import io.reactivex.disposables.Disposable
import zalsavel.HorizontalImagePageBindingBase
import io.reactivex.subjects.PublishSubject
import zalsavel.RxTransformers
import zalsavel.ScaledPage
import zalsavel.ScreenSize
import zalsavel.TouchImageLoader
import zalsavel.VerticalImagePageBindingBase

/**
 * A recycled page view: bind and recycle can run many times on one instance, so every piece of
 * per-page state is reset in bind.
 */
class ImagePageView : PageView<ScaledPage, ViewDataBinding> {

    lateinit var imageView: TouchImageView

    /**
     * The error container is shown when the image fails to load
     */
    private lateinit var errorContainer: View
    private lateinit var progressBar: ProgressBar
    private lateinit var errorView: ErrorView
    private lateinit var btnReload: Button
    private lateinit var btnTryAgain: Button

    /**
     * Kept so a later bind or recycle can remove this exact disposable from the reader's
     * subscriptions; null when nothing is subscribed.
     */
    private var pageSubscription: Disposable? = null
    private var zoomSubscription: Disposable? = null
    /**
     * Mirrors the "viewer-auto-lock-zoom" preference; when true, the scale listener sends scale
     * changes to reader.onScrolling instead of per-reader scaling.
     */
    private var consistentZoom = false

    /**
     * Emits each drawable reported by onImageReady; being a PublishSubject, it gives subscribers
     * only drawables emitted after they subscribe.
     */
    val drawableSubject: PublishSubject<Drawable> = PublishSubject.create()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)

    /**
     * Each lookup uses !!, so a layout missing any of these ids throws here instead of failing
     * later on a lateinit access.
     */
    override fun bindViews() {
        errorContainer = findViewById(R.id.error_page_container)!!
        errorView = findViewById(R.id.error_page_info)!!
        btnReload = findViewById(R.id.error_page_reload)!!
        btnTryAgain = findViewById(R.id.error_button_try_again)!!

        val tReload = findViewById<TextView>(R.id.error_text_status)!!
        tReload.setTextColor(ContextCompat.getColor(context, R.color.white))
        val tError = findViewById<TextView>(R.id.error_sub_text)!!
        tError.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_dark))

        imageView = findViewById(R.id.image_view)!!
        // Resolved through a different R class from the other ids in this method.
        progressBar = findViewById(com.zalsavel.mangarock.android.R.id.progress_bar)!!
    }

    override fun bind(bindingView: ViewDataBinding) {
        // Both branches set the same variables; any other binding type gets nothing set, but the
        // reset and subscriptions below still run.
        when (bindingView) {
            is HorizontalImagePageBindingBase -> {
                bindingView.setPage(page as ScaledPage)
                // Without a RecyclerViewReader only the page is bound and the view-model live data
                // stays unset.
                val recyclerReader = reader as? RecyclerViewReader
                if (recyclerReader != null) {
                    val vModel = recyclerReader.viewModel
                    bindingView.setError(vModel.isSelectionMode)
                    bindingView.setPageLiveData(vModel.currentPage)
                    bindingView.setAlphaLiveData(vModel.scale)
                }
            }
            is VerticalImagePageBindingBase -> {
                bindingView.setPage(page as ScaledPage)
                val recyclerReader = reader as? RecyclerViewReader
                if (recyclerReader != null) {
                    val vModel = recyclerReader.viewModel
                    bindingView.setError(vModel.isSelectionMode)
                    bindingView.setPageLiveData(vModel.currentPage)
                    bindingView.setAlphaLiveData(vModel.scale)
                }
            }
        }

        // Clears the previous page's drawable so a recycled view does not show a stale image while
        // the new one loads.
        imageView.setImageDrawable(null)

        imageView.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        errorContainer.visibility = View.INVISIBLE

        // Both flags are set before setPayload so the image view receives them with the payload.
        page.visible = reader.direction
        page.loaded = reader is HorizontalReader
        imageView.setPayload(page)

        // Dropping old subscriptions first stops a rebound view from receiving events from its
        // previous page or adding duplicates to the reader.
        clearPageSubscription()
        clearZoomSubscription()

        // Every progress value is routed to onReaderEvent with this view passed explicitly.
        pageSubscription = page.progress
                .compose(RxTransformers.getComputationTransformer())
                .subscribe { onReaderEvent(this, it) }
        reader.subscriptions.add(pageSubscription!!)

        val preferences = AppComponentHolder.instance.appInjector.rxPreferences
        // The empty error handler swallows preference errors, so consistentZoom keeps its last
        // value.
        zoomSubscription = preferences.getBoolean("viewer-auto-lock-zoom")
                .asObservable()
                .compose(RxTransformers.getComputationTransformer())
                .subscribe({ consistentZoom = it }, {})
        reader.subscriptions.add(zoomSubscription!!)
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    private fun clearPageSubscription() {
        pageSubscription?.let { reader.removeSubscription(it) }
        pageSubscription = null
    }

    private fun clearZoomSubscription() {
        zoomSubscription?.let { reader.removeSubscription(it) }
        zoomSubscription = null
    }

    /**
     * For a vertical reader the page is aligned to one screen height first, e.g. a 3000 px view on
     * a 1920 px screen gives alignToPage(1920, 1080, this).
     */
    private fun showErrorState() {
        val verticalReader = reader as? VerticalReader
        verticalReader?.alignToPage(ScreenSize.screenHeight, height - ScreenSize.screenHeight, this)
        updateErrorUi()
        errorContainer.visibility = View.VISIBLE
        imageView.visibility = View.INVISIBLE
        progressBar.visibility = View.INVISIBLE
    }

    private fun updateErrorUi() {
        // Chooses between a plain reload action and a troubleshooting layout with a separate
        // visible reload button.
        if (!page.chapter.selected || page.chapter.chapterIndex == 71) {
            errorView.setAction(resources.getString(R.string.error_Reload))
            errorView.setTextStatus(null)
            errorView.setSubText(null)
            errorView.setOnTryAgainClickListener {
                reader.loadChapter(page.chapter, page.pageIndex)
            }
            // Hiding the reload button and dropping its listener also makes hitTest ignore it.
            btnReload.visibility = View.GONE
            btnReload.setOnClickListener(null)
        } else {
            errorView.setAction(resources.getString(R.string.troubleshooting_identify_problem))
            errorView.setTextStatus(resources.getString(R.string.error_failed_to_load_page))
            errorView.setSubText(resources.getString(R.string.error_failed_to_load_page_msg))
            errorView.setOnTryAgainClickListener(tryAgainListener)
            btnReload.visibility = View.VISIBLE
            btnReload.setOnClickListener { reader.loadChapter(page.chapter, page.pageIndex) }
        }
    }

    /**
     * Removes both subscriptions and disposes the image view's disposables if they are not already
     * disposed.
     */
    override fun recycle() {
        clearPageSubscription()
        clearZoomSubscription()
        imageView.disposables?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Unless direction is true or scroll equals -99999.0f, an unscaled page gets a horizontal
     * margin: with width 1080 and combined scale 0.8, scaledWidth is 864, giving (1080 - 864) / 2
     * = 108; with scale 1.2 it is 1296, giving 1080 - 1296 = -216.
     */
    override fun onScrolled(scroll: Float, scaled: Boolean) {
        if (!reader.direction && -99999.0f != scroll) {
            val margin = if (!scaled) {
                val scaledWidth = (ScreenSize.screenWidth * page.getScale() * page.scale).toInt()
                if (scaledWidth < ScreenSize.screenWidth) {
                    (ScreenSize.screenWidth - scaledWidth) / 2.0f
                } else {
                    (ScreenSize.screenWidth - scaledWidth).toFloat()
                }
            } else {
                scroll
            }
            imageView.setTranslateX(margin)
        } else if (scaled) {
            imageView.setTranslateX(scroll)
        } else {
            imageView.requestLayout()
        }
    }

    override fun onPageStateChanged(state: Int) {
        when (state) {
            // Only state 0 reloads the visible tiles; every other state is ignored.
            0 -> imageView.loadVisibleTiles()
            else -> {
                // no-op
            }
        }
    }

    override fun onPageHidden() {
        imageView.loadVisibleTiles()
    }

    /**
     * The offset argument is not used; the rect comes from the image view alone.
     */
    override fun getVisibleRect(offset: Point): Rect {
        return imageView.getImageRect()
    }

    /**
     * Falls back to the parent snapshot while no drawable is loaded.
     */
    override fun getSnapshot(): Drawable {
        return imageView.drawable ?: super.getSnapshot()
    }

    override fun hitTest(x: Float, y: Float): Boolean {
        if (errorContainer.visibility == View.VISIBLE) {
            // While the error panel shows, touches on try-again or on the visible reload button
            // are claimed; `or` evaluates both checks.
            val isOnErrorView = isInsideView(btnTryAgain, x, y, 0) or (isInsideView(btnReload, x, y, 0) && btnReload.visibility == View.VISIBLE)
            if (isOnErrorView) {
                return true
            }
        }

        return super.hitTest(x, y)
    }

    companion object {
        /**
         * Handle reader event
         */
        private fun onReaderEvent(view: ImagePageView, state: Int) {
            when (state) {
                2 -> {
                    val verticalReader = view.reader as? VerticalReader
                    verticalReader?.alignToPage(ScreenSize.screenHeight, view.height - ScreenSize.screenHeight, view)
                    view.errorContainer.visibility = View.INVISIBLE
                    view.imageView.visibility = View.INVISIBLE
                    view.progressBar.visibility = View.VISIBLE
                }
                3 -> {
                    val verticalReader = view.reader as? VerticalReader
                    if (verticalReader != null) {
                        // Orientation 0 aligns to the screen height, and any other value is itself
                        // used as the height; e.g. orientation 0, a 1920 px screen and a 2500 px
                        // view give alignToPage(1920, 580, view).
                        val iconSize = when (view.page.orientation) {
                            0 -> ScreenSize.screenHeight
                            else -> view.page.orientation
                        }
                        verticalReader.alignToPage(iconSize, view.height - iconSize, view)
                    }
                    TouchImageLoader.loadImage(view.imageView, object : TouchImageLoader.ImageLoadCallback {
                        override fun onLoadStarted() {
                            showImage(view)
                        }

                        override fun onLoadFailed() {
                            view.showErrorState()
                        }

                        override fun onImageReady(drawable: Drawable) {
                            view.drawableSubject.onNext(drawable)
                        }
                    })
                }
                4 -> view.showErrorState()
            }
        }

        /**
         * Show image view
         */
        private fun showImage(view: ImagePageView) {
            view.errorContainer.visibility = View.INVISIBLE
            view.imageView.visibility = View.VISIBLE
            view.progressBar.visibility = View.INVISIBLE
            view.imageView.setEventScale(object : TouchImageView.ScaleEventListener {

                // Last accepted scale at or above minZoom; starting at -1 means the clamp branch
                // cannot fire until such a scale is recorded, for any minZoom not below -1.
                private var lastScale = -1.0f

                override fun onScaleChanged(scrollX: Float, scrollY: Float, scale: Float, scaled: Boolean) {
                    (view.reader.activity as? ViewerActivity)?.scale = scale
                    // With minZoom 1.0: scale 1.5 is recorded and scrolled; then 0.8 clamps the
                    // activity scale to 1.0 and scrolls once; a further 0.7 sees lastScale equal
                    // to 1.0, not greater, and falls through to the per-reader handling below.
                    if (view.consistentZoom || view.reader is WebtoonReader || scaled) {
                        if (scale >= view.page.minZoom) {
                            lastScale = scale
                            view.reader.onScrolling(scrollX, scrollY, view)
                            return
                        } else if (lastScale > view.page.minZoom) {
                            lastScale = view.page.minZoom
                            (view.reader.activity as? ViewerActivity)?.scale = lastScale
                            view.reader.onScrolling(scrollX, scrollY, view)
                            return
                        }
                    }
                    // Horizontal readers store the scale on the page and vertical readers get
                    // onScaling with the scale between the two scroll values; other readers ignore
                    // it.
                    if (view.reader is HorizontalReader) {
                        view.page.scale = scale
                    } else if (view.reader is VerticalReader) {
                        view.reader.onScaling(scrollX, scale, scrollY, view)
                    }
                }

                override fun onScaleEnd() {
                    (view.reader.activity as? ViewerActivity)?.showReadingBreak()
                    // Only a dirty page triggers a reload of the normal image in a horizontal
                    // reader or a release of loaded images in a vertical one.
                    if (view.page.dirty) {
                        if (view.reader is HorizontalReader) {
                            TouchImageLoader.loadNormalImage(view.imageView)
                        } else if (view.reader is VerticalReader) {
                            (view.reader as VerticalReader).releaseLoadedImages()
                        }
                    }
                }

                // Marks this page as current, fades the activity overlay to the ratio and passes
                // the ratio to the view model.
                override fun onScaleRatio(ratio: Float) {
                    val recyclerReader = view.reader as? RecyclerViewReader

                    if (recyclerReader != null) {
                        recyclerReader.viewModel.currentPage.value = view.page
                        (recyclerReader.activity as? ViewerActivity)?.binding?.overlayView?.alpha = ratio
                        recyclerReader.viewModel.updateScale(ratio, false)
                    }
                }
            })
        }
    }

    /**
     * Used by the troubleshooting layout; does nothing if the activity is not a ViewerActivity.
     */
    private val tryAgainListener = View.OnClickListener {
        (reader.activity as? ViewerActivity)?.openTroubleShooter(null)
    }
}
