/*
 * Applies the received brightness level to the window, but only while the device-brightness
 * preference is off. Otherwise the window's setting is left alone.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal class ViewerActivityBrightnessConsumer(private val activity: ViewerActivity) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val brightness = value as Int
        val rxPreferences = activity.rxPreferences
        val isEnableDuo = rxPreferences.getBoolean("viewer-enable-device-brightness").get() as Boolean
        if (!isEnableDuo) {
            val window = activity.window
            val layoutDuo = window!!.attributes
            // Scales the percentage to the window's 0 to 1 range, so 40 becomes 0.4.
            layoutDuo.screenBrightness = brightness * 1f / 100f
            activity.window!!.attributes = layoutDuo
        }
    }
}
