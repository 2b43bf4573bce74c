/*
 * Shows a manga's full chapter list and a sync-status header card, with an optional footer that
 * shows a frequency text passed in the arguments. Arguments read in onCreate build the
 * ChapterListFragmentItem presenter; onCreateView adds the footer and header and subscribes to
 * RxSubjects events for this manga's oid, which either reload the list or refresh the header. The
 * static bindSyncHeader paints the header from SyncCacheManager's status and is reused by both the
 * event subscription and setViewsVisibility. Menu actions and chapter taps hand off to the report,
 * download, reader and mark-as-read helpers, and the sort dialog in onCancel clears and reloads
 * the list.
 */
package com.zalsavel.mangarock.android.manga_info.chapter

import android.databinding.DataBindingUtil
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaListFragment
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.FavoriteMarkAsReadChapterListDialogFragment
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListDialogFragment
import com.galrilin.baseui.listfragment.BaseMVPCatalogFragment

import zalsavel.AbstractMasterAdapter
import zalsavel.AdapterContext
import zalsavel.Capitalizer
import zalsavel.ChapterClickListener
import zalsavel.ChapterInfo2
import zalsavel.ChapterListController
import zalsavel.ChapterListFragmentItem
import zalsavel.DialogCallbacks
import zalsavel.DialogHelper
import io.reactivex.disposables.Disposable
import zalsavel.DownloadHelper2
import zalsavel.ForceUsedDialogs
import zalsavel.MarkerBase
import io.reactivex.Observable
import zalsavel.OidEventK
import zalsavel.OidFlagsEvent
import zalsavel.OidValue
import zalsavel.PrefUtils
import zalsavel.PresenterContract
import zalsavel.ReaderHelper
import zalsavel.ReportIssueHelper
import zalsavel.RxSubjects
import zalsavel.RxTransformers
import zalsavel.SortPreferences
import zalsavel.SyncCacheManager
import zalsavel.AnimationFactory
import zalsavel.SyncStateSubclass
import zalsavel.SyncStatus
import zalsavel.SyncStatusBinding2
import org.greenrobot.eventbus.EventBus

/**
 * Also serves as a DialogCallbacks.VoidCallback, whose onCancel opens the chapter sort dialog.
 */
class AllChapterFragment : BaseMangaListFragment(), DialogCallbacks.VoidCallback {
	private lateinit var mPresenter: ChapterListFragmentItem
	/**
	 * Null when the "extra-frequency" argument is missing, and then no footer is built or shown.
	 */
	private var frequency: String? = null
	private lateinit var headerBinding: SyncStatusBinding2
	/**
	 * Falls back to an empty string when "arg-o-id" is absent, so events and sync lookups then
	 * match only an empty oid.
	 */
	private lateinit var mangaOid: String
	/**
	 * Kept so onDestroyView can end the event subscription along with the views it touches.
	 */
	private var syncEventsDisposable: Disposable? = null

	override fun getPresenter(): PresenterContract.Presenter = mPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Throws if the fragment was created without an arguments bundle.
		val mangaId = arguments!!.getInt("arg-id")
		mangaOid = arguments!!.getString("arg-o-id", "")
		val showChapterNew = arguments!!.getBoolean("extra-force-show-new-chapter", false)
		frequency = arguments!!.getString("extra-frequency")
		// Built here, before onCreateView, because the event subscription and the options menu
		// both use it.
		mPresenter = ChapterListFragmentItem(this, mangaId, showChapterNew)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)

		if (frequency != null) {
			val footerView = View.inflate(context, R.layout.v3_item_all_chapter_footer_view, null)
			val frequencyView: TextView = footerView.findViewById(com.zalsavel.mangarock.android.R.id.text)!!
			frequencyView.text = frequency
			val icon = ContextCompat.getDrawable(context, R.drawable.vector_ic_all_chapter_footer)
			if (icon !== null) {
				val newIcon = icon.mutate()
				// Tint the footer icon with the theme's muted text color
				val array = context.obtainStyledAttributes(R.styleable.MRStyle)
				val defaultColor = ContextCompat.getColor(context, R.color.text_muted_light)
				val textColor = array.getColor(33, defaultColor)
				array.recycle()
				newIcon.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
				frequencyView.setCompoundDrawablesRelativeWithIntrinsicBounds(newIcon, null, null, null)
			}
			setFooterView(footerView)
		}
		// Must be inflated here before setViewsVisibility runs, since that override reads this
		// lateinit binding.
		headerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.v3_item_sync_bar_reading_progress, null, false)
		setHeaderView(headerBinding.root)
		// Runs through the computation transformer and is bound to the lifecycle; the empty error
		// handler drops any stream error without reporting it.
		syncEventsDisposable = RxSubjects.getSourceSubject()
				.compose(RxTransformers.getComputationTransformer())
				.compose(bindToLifecycle())
				.subscribe({ o ->
					if (o is OidValue && o.oid == mangaOid) {
						// A list event for this manga reloads it with load(false) and hides the
						// header card.
						if (o is OidEventK) {
							mPresenter.load(false)
							headerContainer.visibility = BaseMVPCatalogFragment.toVisibility(false)
						} else if (o is OidFlagsEvent && (!o.includeDeleted || o.includeHidden)) {
							bindSyncHeader(headerBinding, mangaOid)
							headerContainer.visibility = BaseMVPCatalogFragment.toVisibility(true)
						}
					}
				}, { })
		return view
	}

	override fun setViewsVisibility(views: List<BaseMVPCatalogFragment.ViewSupplier<View>>?, visible: Boolean, vararg excepts: Int) {
		super.setViewsVisibility(views, visible, *excepts)
		// Refreshes the header every time the base class toggles view visibility.
		bindSyncHeader(headerBinding, mangaOid)

		// Forces the header visible for any status but COMPLETED; this method never hides it.
		if (SyncCacheManager.mangaSyncer.getSyncStatus(mangaOid) != SyncStatus.COMPLETED) {
			setHeaderVisible(true)
		}
	}

	override fun onDestroyView() {
		// Copied to a local so the null and disposed checks act on one value.
		val disposable = syncEventsDisposable
		if (disposable != null && !disposable.isDisposed) {
			syncEventsDisposable?.dispose()
			syncEventsDisposable = null
		}
		super.onDestroyView()
	}

	override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater?.inflate(R.menu.menu_all_chapter_info, menu)

		val reportItem = menu?.findItem(R.id.action_report)
		if (reportItem != null) {
			// The report item shows only when "arg-source-id" equals 71; since 71 is also the
			// default, a missing extra shows it too.
			reportItem.isVisible = activity!!.intent.getIntExtra("arg-source-id", 71) == 71
		}

		val clearItem = menu?.findItem(R.id.action_clear_update)
		if (clearItem != null) {
			// The clear-update item stays hidden unless the launching intent sets
			// "can_clear_update".
			clearItem.isVisible = activity!!.intent.getBooleanExtra("can_clear_update", false)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when {
			item.itemId == R.id.action_report -> {
				val titles = arrayOf<String?>(activity!!.intent.getStringExtra("arg-title"))
				ReportIssueHelper.reportIssue(activity as BaseActivity, ReportIssueHelper.mangaInfoType, titles, activity!!.intent.getStringExtra("arg-o-id"))
				true
			}
			item.itemId == R.id.action_download -> {
				DownloadHelper2.getInstance().startDownload(context, mPresenter.mangaId, 0, null,
						activity.intent.getBooleanExtra("extra-is-targeted", false), 0, null, null)
				true
			}
			item.itemId == R.id.action_clear_update -> {
				val presenter = mPresenter
				// The refresh callable runs off the main thread, and the disposable joins the
				// presenter's subscriptions so the presenter owns its cleanup.
				val clearUpdate = Observable.fromCallable(ChapterListFragmentItem.ChapterRefreshCallable(presenter))
						.compose(RxTransformers.getComputationTransformer())
						.subscribe(ChapterListFragmentItem.ChapterListRefreshConsumer(presenter), ChapterListFragmentItem.NoOpConsumer)
				presenter.subscriptions.add(clearUpdate)
				// Returns the base class result rather than true, unlike the other handled items.
				super.onOptionsItemSelected(item)
			}
			item.itemId == R.id.action_mark_as -> {
				// Uses the same "extra-force-show-new-chapter" flag as onCreate: true opens the
				// plain dialog, false the favorite variant.
				val actionMarkAs: MarkAsReadChapterListDialogFragment = if (arguments!!.getBoolean("extra-force-show-new-chapter", false)) {
					MarkAsReadChapterListDialogFragment.newInstance(mPresenter.mangaId)
				} else {
					FavoriteMarkAsReadChapterListDialogFragment.newInstance(mPresenter.mangaId)
				}
				actionMarkAs.listener = object : MarkAsReadChapterListDialogFragment.OnChapterMarkedListener {
					override fun onChapterMarked(selectedCount: Int, isMarkAsRead: Boolean) {
						showMarkReadToast(selectedCount, isMarkAsRead)
					}
				}

				actionMarkAs.show(fragmentManager, "MarkAsReadDialog")
				true
			}
			else -> {
				super.onOptionsItemSelected(item)
			}
		}
	}

	override fun supportsSwipeRefresh(): Boolean = false

	/**
	 * For example, 29 entries return false and 30 return true.
	 */
	override fun canShowList(masterList: AdapterContext<*>?): Boolean {
		// Fast scroll shows only for a non-null list with at least 30 entries.
		return (masterList != null) && (masterList.size() >= 30)
	}

	override fun appendData(masterList: AdapterContext<*>) {
		super.appendData(masterList)
		// The options menu is enabled only once data has arrived, so menu actions never run before
		// the presenter has loaded.
		setHasOptionsMenu(true)
		setFooterVisible(frequency != null)
	}

	/**
	 * Locked chapters open only through the dialog's Runnable; unlocked ones open at once.
	 */
	override fun getDataAdapter(): AbstractMasterAdapter<*> = ChapterListController(context, object : ChapterClickListener {
		override fun onChapterClick(chapter: ChapterInfo2) {
			if (chapter.isLocked) {
				ForceUsedDialogs.showForceUsedBrokenChapterDialog(activity as BaseActivity, chapter.sourceName, Runnable { openChapter(chapter) })
			} else {
				openChapter(chapter)
			}
		}
	})

	override fun createEmptyView(parent: ViewGroup): View {
		return LayoutInflater.from(context).inflate(R.layout.empty_chapter_manga_info, parent, false)
	}

	override fun getPageSize(): Int {
		return resources.getDimensionPixelOffset(R.dimen.common_dimen_44dp)
	}

	override fun getErrorViewId(): Int {
		return 0
	}

	override fun onCancel() {
		DialogHelper.showChapterSortByDialog(context, SortPreferences.getChapterOrderSortBy()) { result ->
			RxSubjects.getIntValueSubject().onNext(SyncStateSubclass(mPresenter.mangaId))
			mPresenter.onResult(result)
			appendData(AdapterContext.empty<Any>())
			mPresenter.load(true)
		}
	}

	private fun openChapter(chapter: ChapterInfo2) {
		// Opens the reader with the "manga_info" origin and the activity's "extra-is-targeted"
		// flag.
		ReaderHelper.getInstance().openReader(context, chapter.chapterNumber, null, chapter.chapterId, null, -1, "manga_info",
				activity.intent.getBooleanExtra("extra-is-targeted", false), 0, null)
	}

	private fun showMarkReadToast(selectedCount: Int, isAllRead: Boolean) {
		// Posts a MarkerBase on EventBus and a sync-state event before showing the dialog.
		EventBus.getDefault().post(MarkerBase())

		RxSubjects.getIntValueSubject().onNext(SyncStateSubclass(mPresenter.mangaId))
		// A theme pref of 1 picks the dark check icon, and any other value picks the light one.
		val readIcon = ContextCompat.getDrawable(context, if (PrefUtils.getInt("app-theme-config-value", 0) == 1) R.drawable.vector_ic_hud_check_dark else R.drawable.vector_ic_hud_check_light)
		val baseActivity = activity as BaseActivity
		if (isAllRead) {
			// The count fills the read or unread string, depending on isAllRead.
			baseActivity.showProgressDialog(readIcon, getString(R.string.mark_read_n_chapter, selectedCount), -1, false)
		} else {
			baseActivity.showProgressDialog(readIcon, getString(R.string.mark_un_read_n_chapter, selectedCount), -1, false)
		}
	}

	companion object {
		@JvmStatic
		fun bindSyncHeader(headerBinding: SyncStatusBinding2, mangaOid: String) {
			val view = headerBinding.syncIcon
			val context = view.context
			val status = SyncCacheManager.mangaSyncer.getSyncStatus(mangaOid)
			when {
				status === SyncStatus.NO_INTERNET_CONNECTION -> {
					headerBinding.syncStatus.text = Capitalizer.capitalizeWords(context.getString(R.string.error_No_Internet_Connection_title))
					headerBinding.rootCard.let {
						it.isClickable = false
						it.isFocusable = false
						it.foreground = null
						// Theme pref 1 selects the dark neutral color, and any other value the
						// light one.
						it.setCardBackgroundColor((if (PrefUtils.getInt("app-theme-config-value", 0) == 1) {
							ContextCompat.getColor(context, R.color.neutral4_dark)
						} else {
							ContextCompat.getColor(context, R.color.neutral4_light)
						}))
					}
					headerBinding.syncIcon.let {
						it.animation = null
						it.background = null
					}
				}
				status === SyncStatus.IN_PROGRESS -> {
					headerBinding.syncStatus.setText(R.string.syncing)
					headerBinding.rootCard.let {
						it.isClickable = false
						it.isFocusable = false
						it.foreground = null
						it.setCardBackgroundColor((if (PrefUtils.getInt("app-theme-config-value", 0) == 1) {
							ContextCompat.getColor(context, R.color.neutral4_dark)
						} else {
							ContextCompat.getColor(context, R.color.neutral4_light)
						}))
					}
					headerBinding.syncIcon.let {
						it.background = ResourcesCompat.getDrawable(context.resources, R.drawable.v3_vector_ic_syncing_white, null)
						// The spin animation runs until a later call clears the icon's animation
						// in a different state.
						it.startAnimation(AnimationFactory.getSpinAnimation())
					}
				}
				status === SyncStatus.FAILED -> {
					headerBinding.syncStatus.setText(R.string.data_sync_reading_progress_warning)
					headerBinding.rootCard.let {
						it.isClickable = true
						it.isFocusable = true
						// Reads styled attribute index 36, falls back to warning_dark, and
						// recycles the array inside also only after the color is read.
						it.setCardBackgroundColor(context.obtainStyledAttributes(R.styleable.MRStyle).let { array ->
							array.getColor(36, ContextCompat.getColor(context, R.color.warning_dark)).also {
								array.recycle()
							}
						})
						// Only the failed state gets the theme's selectableItemBackground as the
						// card foreground, which gives tap feedback.
						val outValue = TypedValue()
						context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
						it.foreground = ResourcesCompat.getDrawable(context.resources, outValue.resourceId, context.theme)
					}
					headerBinding.syncIcon.let {
						it.animation = null
						it.background = ResourcesCompat.getDrawable(headerBinding.rootCard.resources, R.drawable.v3_vector_ic_sync_warning_white, null)
					}
				}
				else -> {
					headerBinding.syncStatus.text = null
					headerBinding.rootCard.let {
						it.isClickable = false
						it.isFocusable = false
						it.foreground = null
					}
					headerBinding.syncIcon.let {
						it.animation = null
						it.background = null
					}
				}
			}
			// Attached after the branch for every status; a tap asks the syncer to queue a sync if
			// it is idle.
			headerBinding.rootCard.setOnClickListener { SyncCacheManager.mangaSyncer.queueSyncIfIdle(mangaOid) }
		}
	}
}
