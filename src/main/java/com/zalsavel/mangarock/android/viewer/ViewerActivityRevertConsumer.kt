/*
 * Clears the presenter's chapter lock and then re-observes reader info with true. The received
 * value is ignored.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal class ViewerActivityRevertConsumer(private val activity: ViewerActivity) : Consumer<Any?> {

    override fun accept(value: Any?) {
        activity.presenterProvider.get().chapterLocked = false
        activity.presenterProvider.get().observeReaderInfo(true)
    }
}
