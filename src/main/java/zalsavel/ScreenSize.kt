/*
 * Holds the screen size and a landscape scale factor for all callers. Every field stays at its
 * default until init runs. Each call to init recomputes all four fields from the real display size
 * and the current orientation. The getters expose the sizes to Java as static methods.
 */
package zalsavel

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager
import kotlin.math.min

class ScreenSize {
    companion object {
        var screenWidth: Int = 0
        var screenHeight: Int = 0
        var portrait: Boolean = true
        var scale: Float = 1.0f

        @JvmStatic
        fun getScreenWidthPx(): Int {
            return screenWidth
        }

        @JvmStatic
        fun getScreenHeightPx(): Int {
            return screenHeight
        }

        fun init(context: Context) {
            // getRealSize gives the whole display, system bars included.
            val size = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay
                    .getRealSize(size)
            screenWidth = size.x
            screenHeight = size.y
            scale = 1f
            portrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            if (!portrait) {
                // In landscape, scale down when the damped width is still much wider than the height
                val limitedWidth = min(screenWidth, (screenHeight * (1f + 0.5f * ((screenWidth * 1.0f / screenHeight) - 1))).toInt())
                if ((limitedWidth * 1f) / (screenHeight * 1f) > 1.5) {
                    scale = limitedWidth * 1f / screenWidth
                }
            }
        }
    }
}
