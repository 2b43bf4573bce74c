/*
 * Handles a failed load by switching the page to the expiry-only state. It then shows the
 * throwable in the error view, with a retry action that reloads the page through
 * RetryClickListener.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import io.reactivex.functions.Consumer
import zalsavel.ErrorViewPresenter

internal class ErrorConsumer(val fragment: LandingPageFragment) : Consumer<Throwable> {
    @Override
    override fun accept(t: Throwable?) {
        LandingPageFragment.applyState(fragment, haveButton = false, haveDesc = false, haveExpire = true)

        ErrorViewPresenter.Builder(fragment.context!!, fragment.binding.errorView, t)
                .also { ErrorViewPresenter.setTryAgainListener(it.presenter, RetryClickListener(this)) }.presenter.showError()
    }
}
