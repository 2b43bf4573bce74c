/*
 * Error handler for the manual-download source lookup. It dismisses the progress dialog and shows
 * a themed message naming the source from the given MangaSummary. The error value itself is
 * ignored.
 */
package com.zalsavel.mangarock.android.viewer

import com.zalsavel.mangarock.android.app.R
import io.reactivex.functions.Consumer
import zalsavel.MangaSummary
import zalsavel.DialogHelper

internal class ViewerActivityNoScriptConsumer(private val eventConsumer: ViewerActivityEventConsumer, private val readerInfo: MangaSummary) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val activity = eventConsumer.activity
        DialogHelper.dismissProgressDialog()
        val builder = DialogHelper.createThemedBuilder(activity)
        val source = readerInfo.source
        val message = activity.getString(R.string.troubleshooting_no_script_message, source.sourceName)
        builder.setMessage(message)
        val text = builder.context.getText(R.string.common_Ok)
        // A null listener means OK only closes the dialog.
        builder.setPositiveButton(text, null)
        builder.show()
    }
}
