/*
 * Dialog click listener that finishes the viewer activity, whatever the dialog or clicked index.
 */
package com.zalsavel.mangarock.android.viewer

import android.content.DialogInterface

internal class ViewerActivityFinishClick(private val activity: ViewerActivity):
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        activity.finish()
    }
}
