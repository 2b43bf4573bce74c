/*
 * Dispatches viewer settings events by type. A result closes settings on the activity; FlagEvent
 * saves the manga-specific flag and ignores the outcome; TwoFlagEvent and SingleFlagEvent write
 * reading direction or reading mode into viewerConfig and push settings; SettingsChangedEvent
 * fetches the manga-specific count and then opens the advanced settings dialog. Event types
 * matching no branch are ignored.
 */
package com.zalsavel.mangarock.android.viewer

import zalsavel.RxTransformers
import io.reactivex.functions.Consumer
import zalsavel.EventBase
import zalsavel.FlagEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import zalsavel.SettingStore
import zalsavel.SettingsChangedEvent
import zalsavel.SettingsResultEvent
import zalsavel.SingleFlagEvent
import zalsavel.TwoFlagEvent

internal class ViewerActivitySettingsHandler(val viewerActivity: ViewerActivity
) : Consumer<Any> {

    override fun accept(any: Any) {
        // Anything that is not an EventBase makes this cast throw.
        val anyEvent = any as EventBase
        val info = viewerActivity.presenter.mReaderInfo
        // For SettingsChangedEvent both the success and the error consumer open the dialog, so it
        // shows whether or not the count lookup succeeds; this handler is passed so they can reach
        // the activity.
        when (anyEvent) {
            is SettingsResultEvent -> viewerActivity.onSettingsClosed(anyEvent.result)
            is FlagEvent -> viewerActivity.settingsRepo
                .setSpecificFlag(info.mangaId, anyEvent.first)
                .compose(RxLifecycleAndroid.bindActivity(viewerActivity.lifecycle()))
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(ViewerActivityIgnoreFlagSaved, ViewerActivityIgnoreFlagSaveError)
            is TwoFlagEvent -> if (!anyEvent.first) {
                // Direction is written only when first is false; a TwoFlagEvent with first true
                // changes nothing.
                viewerActivity.viewerConfig.putBoolean("viewer-reading-direction", anyEvent.second)
                SettingStore.pushSettings()
            }
            is SingleFlagEvent -> {
                viewerActivity.viewerConfig.putBoolean("viewer-reading-mode", anyEvent.flag)
                // As with direction, pushSettings follows the viewerConfig write.
                SettingStore.pushSettings()
            }
            is SettingsChangedEvent -> viewerActivity.settingsRepo
                .getSpecificCount(info.mangaId)
                .compose(RxTransformers.getComputationTransformer())
                .compose(RxLifecycleAndroid.bindActivity(viewerActivity.lifecycle()))
                .subscribe(ViewerActivitySettingsShowNumber(this, anyEvent),
                    ViewerActivitySettingsShow(this, anyEvent))
        }
    }
}
