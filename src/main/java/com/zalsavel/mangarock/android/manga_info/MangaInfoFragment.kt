/*
 * A fragment that shows one manga's details for a host that must be a MangaInfoActivity, because
 * several methods cast to it. It reads manga_id from the activity intent, asks MangaInfoViewModel
 * to load it, and reacts to the view model's loadState and items LiveData by switching between the
 * progress bar, the list and the error view. Rx event subjects either trigger item reprocessing or
 * report favorite results. The viewModel field is assigned in onCreateView, so that must run
 * before onViewCreated or any other method touches it. Menu actions, reader launches and analytics
 * pass along the tracking extras from the host's intent.
 */
package com.zalsavel.mangarock.android.manga_info

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.manga_info.chapter.AllChapterActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.FavoriteMarkAsReadChapterListDialogFragment
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListDialogFragment

import kotlinx.android.synthetic.main.frag_manga_info.*

import zalsavel.AbstractSource
import android.support.v7.app.AlertDialog
import zalsavel.AnalyticsLogger
import zalsavel.ApiException2
import zalsavel.AppComponentHolder
import zalsavel.BaseIntValue
import android.arch.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import android.databinding.DataBindingUtil
import zalsavel.DataException
import zalsavel.DialogHelper
import zalsavel.DownloadHelper2
import zalsavel.ErrorViewPresenter
import zalsavel.ForceUsedDialogs
import zalsavel.IntValueA
import zalsavel.LoadState
import zalsavel.MangaAvailabilityDialogs
import zalsavel.MangaHeaderBlock
import zalsavel.MangaInfoBinding
import zalsavel.MangaPopupMenu
import io.reactivex.Observable
import zalsavel.OidValue
import zalsavel.PositionState
import zalsavel.PrefUtils
import zalsavel.ReaderHelper
import zalsavel.ReportIssueHelper
import zalsavel.SharedBusHolder
import zalsavel.RxSubjects
import zalsavel.RxTransformers
import zalsavel.ShareInviteHelper
import zalsavel.SyncStateSubclass
import zalsavel.TaggedBoolean
import zalsavel.Tracer
import zalsavel.UnavailableErrorConsumer
import zalsavel.UnavailableMangaConsumer
import android.arch.lifecycle.ViewModelProviders

class MangaInfoFragment : BaseFragment() {
    /**
     * Read from the application context when the fragment is constructed; both dock animations use
     * it as their duration.
     */
    internal val mediumAnimTime: Long = AppComponentHolder.instance.appComponent.getContext().resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    /**
     * The header counts as on screen only when more than this many pixels of it are visible. For
     * example, at density 3 this is 36px, so a header showing 30px counts as hidden and the dock
     * is shown.
     */
    internal val spacing12dp: Int = AppComponentHolder.instance.appComponent.getContext().resources.getDimensionPixelSize(R.dimen.common_12dp)
    /**
     * Reused buffer that getGlobalVisibleRect fills on every scroll computation, so no Rect is
     * allocated per frame.
     */
    internal val visibleRect = Rect()
    /**
     * Passed as the offset out-parameter of getGlobalVisibleRect and reused across calls.
     */
    internal val screenSize = Point()
    val epoxyController = MangaInfoController()
    /**
     * Makes onResume skip the status-area sync on the first resume and do it only on later ones.
     */
    private var firstResume = true

    /**
     * Read once per fragment instance. A stored value of 1 selects the dark variants of the HUD
     * drawables.
     */
    private val darkTheme: Boolean = PrefUtils.getInt("app-theme-config-value", 0) == 1

    private val logger = Tracer.tag("MangaInfoFragment")

    /**
     * Holds the running show animation, or null when none is running. Starting one direction
     * cancels and clears the other, and each end action nulls its own field.
     */
    internal var dockShowAnimator: ViewPropertyAnimator? = null
    internal var dockHideAnimator: ViewPropertyAnimator? = null
    /**
     * Kept so that repeated error codes 111 or 103 do not create a second dialog while one is
     * still showing.
     */
    private var sourceUnavailableDialog: AlertDialog? = null
    private var mangaNotFoundDialog: AlertDialog? = null
    /**
     * Created in onCreateView and disposed and nulled in onDestroyView, so each view instance gets
     * its own set of subscriptions.
     */
    private var subscriptions: CompositeDisposable? = null
    lateinit var viewModel: MangaInfoViewModel
    lateinit var mMangaPopupManager: MangaPopupMenu
    /**
     * Copied from the activity intent in onCreateView. When true, the clear-update option is
     * suppressed and markAsRead uses the plain chapter-list dialog.
     */
    private var forceShowNewChapter = false
    /**
     * Lets sendOpenTracking log the open event only once per fragment instance.
     */
    private var intentHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mMangaPopupManager = MangaPopupMenu.createAligned(context, true)
        // Uses context!!, so this relies on the fragment being attached when onCreate runs.
        mMangaPopupManager.actions = MangaPopupMenu.PopupActionHandler(context!!, mMangaPopupManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment, so the view model survives configuration changes. It is
        // assigned here because the subscriptions below and onViewCreated read the lateinit field.
        viewModel = ViewModelProviders.of(this).get(MangaInfoViewModel::class.java)
        activity?.let {
            forceShowNewChapter = it.intent.getBooleanExtra("force-show-new-chapter", false)
        }
        // add subscriptions
        subscriptions = CompositeDisposable()
        // Listens for int-value events. TaggedBoolean carries a favorite-save result, while
        // SyncStateSubclass and IntValueA make the view model rebuild the items from the
        // controller's current widgets.
        subscriptions?.add(RxSubjects.getIntValueSubject()
                .compose(RxTransformers.getComputationTransformer())
                .compose(bindToLifecycle<BaseIntValue>())
                .subscribe ({ raw ->
                    if (raw is TaggedBoolean) {
                        // Only events for the displayed manga count. Until a manga is loaded,
                        // currentManga is null and every event is ignored.
                        if (raw.value == viewModel.currentManga?.id) {
                            // A null flag means saving the favorite failed. The message is shown
                            // with duration -1 and only while the fragment is visible.
                            if (raw.flag == null) {
                                if (isVisible) {
                                    showLoadingDialog(null, getString(R.string.toast_cannot_save_favorite_manga), -1, false)
                                }
                            } else {
                                // Uses postValue because the event arrives on the computation
                                // scheduler, not the main thread.
                                viewModel.favorite.postValue(raw.flag)
                                if (isVisible) {
                                    onFavoriteChanged(raw.flag!!)
                                }
                            }
                        }
                    } else if (raw is SyncStateSubclass) {
                        logger.debug("received ChapterListEvent --> reloadBlocks")
                        viewModel.processItems(epoxyController.widgets)
                    } else if (raw is IntValueA) {
                        // Resetting selectedIndex to 0 also turns off the clear-update option,
                        // since both the menu rule and openAllChapters require a nonzero index.
                        viewModel.selectedIndex.value = 0
                        viewModel.processItems(epoxyController.widgets)
                    }
                }, { }))
        // The binding observes the view model's LiveData fields, which needs the lifecycle owner
        // set below.
        val binding: MangaInfoBinding = DataBindingUtil.inflate(inflater, R.layout.frag_manga_info, container, false)
        binding.setEmpty(viewModel.favorite)
        binding.setLoading(viewModel.hasNoFavorite)
        binding.setTitle(viewModel.title)
        binding.setPosition(viewModel.selectedIndex)
        binding.setLifecycleOwner(this)
        subscriptions?.add(RxSubjects.getSourceSubject()
                .compose(RxTransformers.getComputationTransformer())
                .compose(bindToLifecycle<AbstractSource>())
                .subscribe ({ raw ->
                    val manga = viewModel.currentManga
                    // Source events only refresh the items when they are an OidValue whose oid
                    // matches the loaded manga.
                    if (manga != null && raw is OidValue && raw.oid == manga.oid) {
                        viewModel.processItems(epoxyController.widgets)
                    }
                }, { }))
        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)
        val manga = viewModel.currentManga
        if (manga != null) {
            val activity = activity as MangaInfoActivity
            // Worked example: favorite is true, selectedIndex is 2 and forceShowNewChapter is
            // false, so canClearUpdate is true. With selectedIndex 0, it becomes false.
            val mrs = manga.source?.id == 71
            val hasSeriesId = manga.mrsSeriesMid > 0
            val canClearUpdate = viewModel.favorite.value == true
                    && !(viewModel.selectedIndex.value == 0 || forceShowNewChapter)
            activity.updateMenuVisibility(mrs, hasSeriesId, canClearUpdate)
        }
    }

    override fun onDestroyView() {
        // The isDisposed check prevents a double dispose. Nulling lets the next onCreateView
        // install a fresh container.
        if (subscriptions != null && !subscriptions!!.isDisposed) {
            subscriptions?.dispose()
            subscriptions = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        activity as MangaInfoActivity
        recyclerView.setController(epoxyController)
        // Each non-null list is applied through MangaInfoItemsObserver. The options menu is then
        // invalidated so onPrepareOptionsMenu re-evaluates visibility against the new state.
        viewModel.items.observe(this, Observer { items ->
            if (items != null) {
                MangaInfoItemsObserver(this, activity).onChanged(items)
                activity.invalidateOptionsMenu()
            }
        })
        viewModel.loadState.observe(this, object : Observer<LoadState> {
            override fun onChanged(state: LoadState?) {
                state?.let {
                    // Computed before branching. A LOADING state shows the spinner only when the
                    // list is empty and no error view is up, so a reload keeps the existing
                    // content visible.
                    val shouldShowLoading = epoxyController.adapter.itemCount == 0 && errorView.visibility != View.VISIBLE
                    if (it == LoadState.SUCCESS) {
                        // The menu is enabled only after the first success. The !! calls assume
                        // SUCCESS is never posted without currentManga being set.
                        this@MangaInfoFragment.setHasOptionsMenu(true)
                        activity.updateMenuVisibility(
                            viewModel.currentManga!!.source?.id == 71,
                            viewModel.currentManga!!.mrsSeriesMid > 0,
                            viewModel.favorite.value == true
                                    && !(viewModel.selectedIndex.value == 0 || forceShowNewChapter)
                        )
                        activity.title = viewModel.currentManga!!.name
                        epoxyController.requestModelBuild()
                        prgLoading.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        errorView.visibility = View.GONE
                    } else if (it == LoadState.ERROR) {
                        prgLoading.visibility = View.GONE
                        // When no error was stored, a plain Exception is used instead, which falls
                        // through to the generic error view.
                        val error = viewModel.loadError ?: Exception()
                        if (error is ApiException2) {
                            handleViewModelError(error)
                        } else if (error is DataException) {
                            // A DataException only produces a dialog when the manga is marked
                            // removed. Otherwise only the progress bar is hidden.
                            viewModel.currentManga?.let { manga ->
                                val dialogs = MangaAvailabilityDialogs.getInstance()
                                val baseActivity = activity as BaseActivity
                                if (manga.removed) {
                                    dialogs.showRemovedDialog(
                                        baseActivity,
                                        baseActivity,
                                        manga,
                                        MangaAvailabilityDialogs.RemovedDialogListener(dialogs, baseActivity)
                                    )
                                }
                            }
                        } else {
                            showErrorView(error)
                        }
                    } else if (it == LoadState.LOADING && shouldShowLoading) {
                        // show loading only when needed, there is a glitch
                        prgLoading.visibility = View.VISIBLE
                        recyclerView.visibility = View.INVISIBLE
                        errorView.visibility = View.GONE
                    }
                    Unit
                }
            }
        })
        // Both observers are registered before the load starts.
        loadManga()
        activity.setScrollView(recyclerView)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The dock starts pushed down by its own height once it has been laid out, which is the
        // same position the hide animation targets.
        dockBottomArea.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing the listener first makes it one-shot, so later layouts do not push the
                // dock back down.
                v.removeOnLayoutChangeListener(this)
                // Setting y to the dock's height matches the hide target. Because y is then
                // greater than 0, the show branch runs as soon as the header leaves the screen.
                v.y = v.height.toFloat()
            }
        })
        val updateStatusArea: () -> Unit = {
            if (isAdded) {
                activity.syncStatusAreaAlpha()
            }
        }
        // hides the bottom dock while the header is on screen and shows it once scrolled past
        recyclerView.setComputeScrollRunnable(Runnable {
            updateStatusArea()
            val header = layoutManager.findViewByPosition(0)
            val headerVisible = header != null
                    && header.getGlobalVisibleRect(visibleRect, screenSize)
                    && visibleRect.height() > spacing12dp
            if (headerVisible) {
                // Avoids restarting a hide that is already running or hiding a dock that is
                // already at its hidden position.
                if (dockHideAnimator == null && dockBottomArea.y < dockBottomArea.height) {
                    dockShowAnimator?.cancel()
                    dockShowAnimator = null
                    dockHideAnimator = dockBottomArea.animate()
                        .y(dockBottomArea.height.toFloat())
                        .setDuration(mediumAnimTime)
                        .withEndAction { dockHideAnimator = null }
                }
            } else if (dockShowAnimator == null && dockBottomArea.y > 0f) {
                dockHideAnimator?.cancel()
                dockHideAnimator = null
                dockShowAnimator = dockBottomArea.animate()
                    .y(0f)
                    .setDuration(mediumAnimTime)
                    .withEndAction { dockShowAnimator = null }
            }
        })
        // Passes -1 as the chapter id to openReader.
        btn_read.setOnClickListener { readChapter(-1) }
        btnFavorite.setOnClickListener { toggleFavorite() }
        btn_chapter.setOnClickListener{ openAllChapters() }
    }

    /**
     * The try-again button calls loadManga, which resets the views to the loading state and
     * reloads.
     */
    private fun showErrorView(t: Throwable) {
        context?.let {
            recyclerView.visibility = View.INVISIBLE
            errorView.visibility = View.VISIBLE
            ErrorViewPresenter.Builder(it, errorView, t)
                .also { builder -> ErrorViewPresenter.setTryAgainListener(builder.presenter, View.OnClickListener {
                    loadManga()
                }) }
                .presenter
                .showError()
        }
    }

    fun toggleFavorite() {
        viewModel.currentManga?.let {
            val mangaId = it.id
            // The subscription belongs to the view model's disposables rather than the fragment's.
            // The value from isMangaLocked is handed to onFavoriteToggled, and any failure goes to
            // onFavoriteToggleFailed.
            viewModel.disposables.add(
                    viewModel.infoRepository.isMangaLocked(mangaId)
                            .compose(RxTransformers.getComputationTransformer())
                            .subscribe({ favorite ->
                                viewModel.onFavoriteToggled(mangaId, favorite)
                            }, { error ->
                                viewModel.onFavoriteToggleFailed(error)
                            })
            )
        }
    }

    /**
     * Despite its name, the parameter is the chapter id forwarded to openReader.
     */
    fun readChapter(intent: Int) {
        val manga = viewModel.currentManga
        manga?.let {
            val source = it.source
            // A manga with no source, or with a source outside the force-used list, opens
            // directly. Otherwise a warning dialog is shown, and the reader opens only through its
            // Runnable.
            if (!(source != null && ForceUsedDialogs.isSourceInForceUsedList(source.id))) {
                openReader(intent)
                return@let
            }
            ForceUsedDialogs.showForceUsedBrokenChapterDialog(
                activity as BaseActivity,
                it.source.sourceName,
                Runnable { openReader(intent) })
        }
    }

    /**
     * Does nothing until a manga is loaded. Otherwise it starts AllChapterActivity with the
     * manga's fields and the host's targeting flag.
     */
    fun openAllChapters() {
        val manga = viewModel.currentManga ?: return

        val fragmentContext = context!!
        val intent = Intent(fragmentContext, AllChapterActivity::class.java)
        intent.putExtra("arg-id", manga.id)
        intent.putExtra("arg-title", manga.name ?: "")
        intent.putExtra("arg-o-id", manga.oid)
        // A null source is sent as source id 71, and a null name is sent as an empty string.
        intent.putExtra("arg-source-id", manga.source?.id ?: 71)
        intent.putExtra("extra-is-targeted", activity!!.intent.getBooleanExtra("extra-is-targeted", false))
        intent.putExtra("extra-force-show-new-chapter", forceShowNewChapter)
        intent.putExtra("extra-frequency", viewModel.mangaOid)
        // Same rule as the menu's canClearUpdate: a favorite, a nonzero selectedIndex and no
        // forced new-chapter display.
        val canClear = viewModel.favorite.value == true
                && viewModel.selectedIndex.value != 0
                && !forceShowNewChapter
        intent.putExtra("can_clear_update", canClear)
        fragmentContext.startActivity(intent)
    }


    fun markAsRead() {
        viewModel.currentManga?.let {
            // forceShowNewChapter selects MarkAsReadChapterListDialogFragment, otherwise the
            // favorite variant is used. Both report to a MangaInfoChapterMarkedListener holding
            // this manga and fragment.
            val dialog = if (forceShowNewChapter) MarkAsReadChapterListDialogFragment.newInstance(it.id)
            else FavoriteMarkAsReadChapterListDialogFragment.newInstance2(it.id)
            dialog.listener = MangaInfoChapterMarkedListener(it, this)
            dialog.show(fragmentManager, "MarkAsReadDialog")
        }
    }

    /**
     * Runs the view model's clearUpdateBadge on the computation scheduler, and ignores both the
     * result and any error.
     */
    fun clearUpdateBadge() {
        val manga = viewModel.currentManga ?: return
        viewModel.disposables.add(
                Observable.fromCallable {
                    viewModel.clearUpdateBadge(manga.id)
                }.compose(RxTransformers.getComputationTransformer())
                        .subscribe({ }, { })
        )
    }

    fun downloadChapters(mangaId: Int) {
        // The location defaults to "manga_info" when the intent has no location-tracking extra.
        // The same default is used by openReader, onFavoriteChanged and sendOpenTracking.
        val target = activity!!.intent.getStringExtra("location-tracking") ?: "manga_info"
        DownloadHelper2.getInstance().startDownload(context, mangaId, 0, null,
            activity!!.intent.getBooleanExtra("extra-is-targeted", false),
            activity!!.intent.getIntExtra("position-tracking", 0),
            target,
            activity!!.intent.getStringExtra("base-oid-tracking")
        )
    }

    /**
     * Relies on currentManga being non-null. readChapter only calls this inside its non-null let
     * block.
     */
    private fun openReader(chapterId: Int) {
        val target = activity!!.intent.getStringExtra("location-tracking") ?: "manga_info"
        ReaderHelper.getInstance().openReader(context,
                viewModel.currentManga!!.id, null, chapterId, null, -1, target,
                activity!!.intent.getBooleanExtra("extra-is-targeted", false),
                activity!!.intent.getIntExtra("position-tracking", 0),
                activity!!.intent.getStringExtra("base-oid-tracking"))
    }

    /**
     * A missing manga_id reaches loadMangaInfo as -1. The views are forced into the loading state
     * here regardless of the shouldShowLoading rule in the observer.
     */
    private fun loadManga() {
        val activity_ = activity as MangaInfoActivity
        val mangaId = activity_.intent.getIntExtra("manga_id", -1)
        prgLoading.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
        errorView.visibility = View.GONE

        viewModel.loadMangaInfo(mangaId)
    }

    override fun onResume() {
        super.onResume()
        // Later resumes resync the status-area alpha in case it changed while the fragment was
        // paused.
        if (!firstResume) {
            (activity as? MangaInfoActivity)?.syncStatusAreaAlpha()
        }
        firstResume = false
    }

    /**
     * After a rotation, the first MangaHeaderBlock gets the real display width stored in its
     * block's sortOrder, then re-lays itself out. For example, a 1920 by 1080 landscape display
     * stores 1920.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        (activity as? MangaInfoActivity)?.syncStatusAreaAlpha()

        super.onConfigurationChanged(newConfig)
        epoxyController.widgets?.firstOrNull { it is MangaHeaderBlock }?.let {
            val size = Point(0, 0)
            (context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
            it.block.sortOrder = size.x
            it.onLayoutChanged()
        }
    }

    /**
     * Share does nothing unless the manga's source id is 71 or it has a positive mrsSeriesMid.
     * Source 71 shares its own id and oid, while others share the series id and oid. Share then
     * falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_share -> {
                val fragmentActivity = activity as BaseActivity
                viewModel.currentManga?.let { manga ->
                    val isMRS = manga.source?.id == 71
                    val hasSeriesId = manga.mrsSeriesMid > 0
                    if (isMRS || hasSeriesId) {
                        AnalyticsLogger.logMangaShare(
                            71,
                            if (isMRS) manga.id else manga.mrsSeriesMid,
                            fragmentActivity.intent.getBooleanExtra("extra-is-targeted", false)
                        )
                        ShareInviteHelper.shareInvite(
                            fragmentActivity,
                            "manga",
                            if (isMRS) manga.oid else manga.mrsSeriesOid
                        )
                    }
                }
            }
            R.id.action_mark_as -> {
                markAsRead()
                return true
            }
            R.id.action_download -> {
                // currentManga!! assumes these actions are only reachable once a manga has loaded,
                // since setHasOptionsMenu is first enabled on SUCCESS.
                downloadChapters(viewModel.currentManga!!.id)
                return true
            }
            R.id.action_report -> {
                val manga = viewModel.currentManga!!
                ReportIssueHelper.reportIssue(
                    activity!! as BaseActivity, ReportIssueHelper.mangaInfoType,
                    arrayOf(manga.name), manga.oid
                )
                return true
            }
            R.id.action_refresh -> {
                loadManga()
                return true
            }
            R.id.action_clear_update -> {
                clearUpdateBadge()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posts a PositionState to the shared bus and shows a HUD with the add or remove icon for
     * 1500. It then logs the bookmark with the host's tracking extras.
     */
    private fun onFavoriteChanged(isFavorite: Boolean) {
        val manga = viewModel.currentManga
        if (manga != null) {
            SharedBusHolder.getInstance().post(PositionState(manga.id, isFavorite))
            val drawable = if (isFavorite) {
                ContextCompat.getDrawable(
                        activity!!,
                        if (darkTheme) R.drawable.v3_vector_ic_add_to_favorites_dark else R.drawable.v3_vector_ic_add_to_favorites_light
                )
            } else {
                ContextCompat.getDrawable(
                        activity!!,
                        if (darkTheme) R.drawable.v3_vector_ic_removed_from_favorite_dark else R.drawable.v3_vector_ic_removed_from_favorite_light
                )
            }
            val message = if (isFavorite) getString(R.string.hud_added_to_favorites) else getString(R.string.hud_removed_to_favorites)
            showLoadingDialog(drawable, message, 1500, false)

            val target = activity!!.intent.getStringExtra("location-tracking") ?: "manga_info"
            AnalyticsLogger.logMangaBookmark(viewModel.currentManga!!.source.id, manga.id, isFavorite,
                activity!!.intent.getBooleanExtra("extra-is-targeted", false),
                activity!!.intent.getIntExtra("position-tracking", 0), target,
                activity!!.intent.getStringExtra("base-oid-tracking")
            )
        }
    }

    /**
     * Error code 104 re-fetches availability for the intent's manga_id, which defaults to 0 here
     * so only positive ids proceed. Codes 103 and 111 each build an alert whose button finishes
     * the activity, but only when no earlier one is showing. Every other code uses the error view.
     */
    private fun handleViewModelError(ape: ApiException2) {
        when (ape.errorCode) {
            104 -> {
                val mangaId = activity?.intent?.getIntExtra("manga_id", 0)
                if (mangaId != null && mangaId > 0) {
                    val dialogs = MangaAvailabilityDialogs.getInstance()
                    val baseActivity = activity as BaseActivity
                    // Bound to the activity's lifecycle, not the fragment's, with the results
                    // passed to the unavailable-manga consumers.
                    Observable.fromCallable { MangaAvailabilityDialogs.loadManga(dialogs, mangaId) }
                        .compose(baseActivity.bindToLifecycle())
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(
                            UnavailableMangaConsumer(dialogs, baseActivity, true),
                            UnavailableErrorConsumer(true, baseActivity)
                        )
                }
            }
            103 -> {
                if (mangaNotFoundDialog == null || !mangaNotFoundDialog!!.isShowing) {
                    mangaNotFoundDialog = DialogHelper.createAlertDialog(activity,
                            R.string.dialog_manga_not_found_title,
                            R.string.dialog_manga_not_found_message,
                            DialogInterface.OnClickListener { _, _ -> activity?.finish() })
                }
            }
            111 -> {
                if (sourceUnavailableDialog == null || !sourceUnavailableDialog!!.isShowing) {
                    sourceUnavailableDialog = DialogHelper.createAlertDialog(activity,
                            R.string.dialog_source_not_available_title,
                            R.string.dialog_source_not_available_message,
                            DialogInterface.OnClickListener { _, _ -> activity?.finish() })
                }
            }
            else -> showErrorView(ape)
        }
    }

    /**
     * The selected count is formatted into the mark-read or mark-unread message, and the HUD is
     * shown with duration -1.
     */
    internal fun showMarkReadToast(selectedCount: Int, isMarkRead: Boolean) {
        val baseActivity = activity as BaseActivity
        val drawable = ContextCompat.getDrawable(
            baseActivity,
            if (darkTheme) R.drawable.vector_ic_hud_check_dark else R.drawable.vector_ic_hud_check_light
        )
        if (isMarkRead) {
            baseActivity.showProgressDialog(drawable, getString(R.string.mark_read_n_chapter, selectedCount), -1, false)
        } else {
            baseActivity.showProgressDialog(drawable, getString(R.string.mark_un_read_n_chapter, selectedCount), -1, false)
        }
    }

    internal fun sendOpenTracking() {
        // Guarded by intentHandled, so repeated calls log the open event only once. currentManga
        // must already be loaded because of the !! below.
        if (!intentHandled) {
            val intent = activity!!.intent
            val target = activity!!.intent.getStringExtra("location-tracking") ?: "manga_info"
            val baseOid = activity!!.intent.getStringExtra("base-oid-tracking")
            val isTargeted = intent.getBooleanExtra("extra-is-targeted", false)
            val position = intent.getIntExtra("position-tracking", 0)
            val manga = viewModel.currentManga!!
            AnalyticsLogger.logMangaOpen(manga.source.id, manga.id,
                target,
                isTargeted,
                position,
                baseOid
            )
            intentHandled = true
        }
    }
}
