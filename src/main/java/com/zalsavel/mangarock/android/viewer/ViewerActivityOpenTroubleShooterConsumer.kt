/*
 * Success handler for the source-label lookup. It dismisses the progress dialog and opens the
 * troubleshooter with the emitted value as the base URL. A non-String value makes the cast throw.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer
import zalsavel.DialogHelper

internal class ViewerActivityOpenTroubleShooterConsumer(private val eventConsumer: ViewerActivityEventConsumer) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val baseUrl = value as String
        val activity = eventConsumer.activity
        DialogHelper.dismissProgressDialog()
        eventConsumer.activity.openTroubleShooter(baseUrl)
    }
}
