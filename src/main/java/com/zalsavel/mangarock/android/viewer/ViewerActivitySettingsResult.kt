/*
 * Unwraps a ResultHolder and hands its result to onSettingsClosed; any other type makes the cast
 * throw.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer
import zalsavel.ResultHolder

internal class ViewerActivitySettingsResult(
    private val viewerActivity: ViewerActivity
) : Consumer<Any> {

    override fun accept(t: Any) {
        viewerActivity.onSettingsClosed((t as ResultHolder).result)
    }
}
