/*
 * Turns reader HUD events into activity actions, one branch per event type, and any other
 * ReaderEvent is ignored. Settings opens the RxViewerSettings dialog filled from viewerConfig and
 * the current reader. The report button sends the current chapter to ReportIssueHelper. Manual
 * download looks up the source label and hands success to ViewerActivityOpenTroubleShooterConsumer
 * and errors to ViewerActivityNoScriptConsumer. The chapter list button loads the jump-chapter
 * dialog, and rotation lock flips the stored orientation lock.
 */
package com.zalsavel.mangarock.android.viewer

import android.os.Bundle
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import zalsavel.DialogHelper
import zalsavel.ReaderEvent
import zalsavel.ReportButtonClicked
import zalsavel.RotationLockButtonClicked
import zalsavel.OpenNavigationView
import zalsavel.ManualDownloadButtonClicked
import zalsavel.ChapterListButtonClicked
import zalsavel.SettingsButtonClicked
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import zalsavel.ReportIssueHelper
import io.reactivex.functions.Consumer
import zalsavel.AppComponentHolder
import zalsavel.RxTransformers

/**
 * Dispatches viewer events; every value must be a ReaderEvent or the cast throws.
 */
internal class ViewerActivityEventConsumer(val activity: ViewerActivity) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val e = value as ReaderEvent
        if (e is OpenNavigationView) {
            ViewerActivity.exitViewer(this.activity)
        } else if (e is SettingsButtonClicked) {
            val rxViewerSetting = ViewerActivity.getRxViewerSettings(activity)

            // The shared settings instance is shown only when its dialog is not visible and it is
            // not already added, so repeated taps do not show it twice.
            val isShowing = rxViewerSetting.dialog?.isShowing == true
            if (!isShowing && !ViewerActivity.getRxViewerSettings(activity).isAdded) {
                val readingMode: RxViewerSettings.ReadingMode
                // A WebtoonReader always gives WEBTOON. Otherwise viewer-reading-mode true gives
                // HORIZONTAL and false gives VERTICAL.
                if (activity.reader is WebtoonReader)
                    readingMode = RxViewerSettings.ReadingMode.WEBTOON
                else
                    readingMode = if (activity.viewerConfig.getBoolean("viewer-reading-mode"))
                        RxViewerSettings.ReadingMode.HORIZONTAL
                    else
                        RxViewerSettings.ReadingMode.VERTICAL
                val readingDirection: RxViewerSettings.ReadingDirection
                // Auto direction wins. Otherwise the reader's direction flag gives LTR when true
                // and RTL when false.
                if (activity.viewerConfig.getBoolean("viewer-auto-reading-direction"))
                    readingDirection = RxViewerSettings.ReadingDirection.AUTO
                else
                    readingDirection = if (activity.reader!!.direction)
                        RxViewerSettings.ReadingDirection.LTR
                    else
                        RxViewerSettings.ReadingDirection.RTL
                val isDeviceBrightness = activity.viewerConfig.getBoolean("viewer-enable-device-brightness")
                val customBrightnessLevel = activity.viewerConfig.getInt("viewer-custom-brightness-level")
                val viewerSettings = ViewerActivity.getRxViewerSettings(activity)
                val bundle = Bundle()
                // The third argument is true only for LTR, so AUTO and RTL both pass false.
                val args = RxViewerSettings.Companion.Args(readingMode, readingDirection,
                        readingDirection == RxViewerSettings.ReadingDirection.LTR, isDeviceBrightness, customBrightnessLevel)
                // The arguments are replaced on every open, so the dialog reflects the settings at
                // the moment of the tap.
                bundle.putSerializable("KEY_ARGS", args)
                viewerSettings.arguments = bundle
                // Any exception from show is logged and not rethrown.
                try {
                    viewerSettings.show(activity.supportFragmentManager!!, "RxViewerSettings")
                } catch (e1: Throwable) {
                    ViewerActivity.logger.wtf("Error when showing setting dialog")
                }
            }
        } else if (e is ReportButtonClicked) {
            // Reporting needs the current chapter, its title and its oid to be non-null.
            // mReaderInfo and its manga are read with !! and must also be present.
            if (activity.presenterProvider.get().currentChapter != null
                    && activity.presenterProvider.get().currentChapter!!.title != null
                    && activity.presenterProvider.get().currentChapter!!.oid != null) {
                val chapter = activity.presenterProvider.get().currentChapter
                val current = activity.presenterProvider.get().currentChapter!!
                val message = chapter!!.title!!

                ReportIssueHelper.reportIssue(activity,
                        ReportIssueHelper.mangaViewerType, arrayOf(message, activity.presenterProvider.get().mReaderInfo!!.manga!!.name), current.oid!!)
            }
        } else if (e is ManualDownloadButtonClicked) {
            DialogHelper.dismissProgressDialog()
            // Any earlier progress dialog is dismissed before the please-wait alert appears. Both
            // result consumers dismiss the progress dialog again when the lookup finishes.
            activity.showAlertDialog(null, activity.getString(R.string.common_Please_Wait), false, null)
            val readerInfo = activity.presenterProvider.get().mReaderInfo
            val manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
            // The lookup is bound to the activity lifecycle, so it ends with the activity, and it
            // runs through the computation transformer. The first consumer takes the emitted label
            // and the second takes the error.
            manager!!.mangaSourceRepository.getSourceLabel(readerInfo!!.source.id).compose(RxLifecycleAndroid.bindActivity(activity.lifecycle())).compose(RxTransformers.getComputationTransformer())
                    .subscribe(ViewerActivityOpenTroubleShooterConsumer(this),
                            ViewerActivityNoScriptConsumer(this, readerInfo)
                    )
        } else if (e is ChapterListButtonClicked) {
            // Nothing happens when the jump-chapter dialog is null. mReaderInfo.manga and
            // currentChapter are read with !! here.
            val dialog = ViewerActivity.getJumpChapterDialog(activity)
            if (dialog != null)
                dialog.loadChapters(activity, activity.presenterProvider.get().mReaderInfo!!.manga!!.id, activity.presenterProvider.get().currentChapter!!.id)
        } else if (e is RotationLockButtonClicked) {
            // The new state is the negation of the stored one, so a stored false becomes true and
            // shows the locked icon.
            val toLockStatus = !activity.viewerConfig.getBoolean("viewer-lock-orientation")
            val resId = if (toLockStatus) R.drawable.v3_hud_locked else R.drawable.v3_hud_unlocked
            ViewerActivity.showPendingPage(activity, resId)
            // Removing pending message 1 before posting it again restarts the 3500 ms delay, so
            // quick taps leave one message due 3.5 s after the last tap.
            activity.handler.removeMessages(1)
            activity.handler.sendEmptyMessageDelayed(1, 3500)
            // The new value is saved only after the icon and the timer are set up.
            activity.rxPreferences.getBoolean("viewer-lock-orientation").set(toLockStatus)
        }
    }
}
