/*
 * Used as the error consumer when a flag is saved; drops it.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivityIgnoreFlagSaveError : Consumer<Any> {

    override fun accept(any: Any?) {}

}
