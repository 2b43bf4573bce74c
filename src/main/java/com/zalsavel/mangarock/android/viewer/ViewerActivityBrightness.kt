/*
 * Applies the viewer's brightness toggle to the window: true hands brightness back to the system,
 * false applies a custom percentage and also stores it in rxPreferences.
 */
package com.zalsavel.mangarock.android.viewer

import android.view.WindowManager
import io.reactivex.functions.Consumer
import zalsavel.ReaderSettings

internal class ViewerActivityBrightness(
    private val viewerActivity: ViewerActivity
) : Consumer<Any> {

    override fun accept(unsafeT: Any) {
        val enable = unsafeT as Boolean
        val param = viewerActivity.window.attributes

        if (enable) {
            param.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {

            var brightnessLevel = viewerActivity.viewerConfig
                .getInt("viewer-custom-brightness-level")
            // A stored level of -1 means no custom value, so the reader-wide screen brightness
            // percentage is used.
            if (-1 == brightnessLevel) {
                brightnessLevel = ReaderSettings.Companion.getScreenBrightnessPercent()
            }
            viewerActivity.rxPreferences
                .getInteger("viewer-custom-brightness-level")
                .set(brightnessLevel)
            // The percentage becomes the window's 0 to 1 scale, e.g. 60 gives 0.6f.
            param.screenBrightness = brightnessLevel * 1.0f / 100.0f
        }
        // The window applies the change only when attributes are assigned back.
        viewerActivity.window.attributes = param
    }

}
