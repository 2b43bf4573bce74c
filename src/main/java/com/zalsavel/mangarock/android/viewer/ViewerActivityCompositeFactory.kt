/*
 * Each call returns a fresh, empty CompositeDisposable for collecting subscriptions.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.disposables.CompositeDisposable

internal object ViewerActivityCompositeFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
