/*
 * Used as the success consumer for a flag save; ignores the value.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivityIgnoreFlagSaved : Consumer<Any> {

    override fun accept(any: Any?) {}
}
