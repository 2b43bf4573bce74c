/*
 * Opens the troubleshooter with a null base URL for every value received.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal class ViewerActivityTroubleShooterConsumer(private val activity: ViewerActivity) : Consumer<Any> {

    override fun accept(value: Any) {
        activity.openTroubleShooter(null)
    }
}
