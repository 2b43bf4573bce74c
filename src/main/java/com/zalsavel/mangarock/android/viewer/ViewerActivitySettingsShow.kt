/*
 * Error path of the settings-count lookup: opens the advanced settings dialog with the event's
 * result, judging webtoon mode from whether the current reader is a WebtoonReader.
 */
package com.zalsavel.mangarock.android.viewer

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader
import io.reactivex.functions.Consumer
import zalsavel.EventBase
import zalsavel.SettingsChangedEvent

internal class ViewerActivitySettingsShow(
    private val handler: ViewerActivitySettingsHandler,
    private val event: EventBase
) : Consumer<Any> {

    override fun accept(unsafeT: Any) {
        handler.viewerActivity.rxAdvancedSettings.apply {
            // The stored event must be a SettingsChangedEvent or the cast throws; the emitted
            // error is never read.
            val result = (event as SettingsChangedEvent).result
            settingsResult = result
            this.isWebtoon = handler.viewerActivity.reader is WebtoonReader
            show(handler.viewerActivity.supportFragmentManager!!, "RxAdvancedSettings")
        }
    }
}
