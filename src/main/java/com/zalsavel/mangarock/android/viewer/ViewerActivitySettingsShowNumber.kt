/*
 * Success path of the settings-count lookup: opens the advanced settings dialog with the event's
 * result, setting webtoon mode from the emitted count.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer
import zalsavel.EventBase
import zalsavel.SettingsChangedEvent

internal class ViewerActivitySettingsShowNumber(
    private val handler: ViewerActivitySettingsHandler,
    private val event: EventBase
) : Consumer<Any> {

    override fun accept(unsafeT: Any) {
        handler.viewerActivity.rxAdvancedSettings.apply {
            val immethod = unsafeT as Int?
            val result = (event as SettingsChangedEvent).result
            this.settingsResult = result
            // Only a count of exactly 1 sets isWebtoon; null, 0 or 2 leave it false.
            this.isWebtoon = immethod != null && immethod == 1
            this.show(handler.viewerActivity.supportFragmentManager!!,
                "RxAdvancedSettings")
        }
    }
}
