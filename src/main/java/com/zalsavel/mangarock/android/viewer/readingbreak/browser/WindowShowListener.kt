/*
 * Once a dialog window that was added unfocusable is shown, makes it focusable again.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.browser

import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import android.view.Window
import android.view.WindowManager

internal class WindowShowListener(private val window: Window, private val browser: ReadingBreakBrowser,
                                  private val activity: FragmentActivity) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Clearing the flag changes only the attributes object; updateViewLayout applies it to the
        // showing window.
        windowManager.updateViewLayout(window.decorView, window.attributes)
    }

}
