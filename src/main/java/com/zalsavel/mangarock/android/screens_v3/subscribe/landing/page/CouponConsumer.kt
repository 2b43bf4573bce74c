/*
 * Receives a loaded coupon and rebuilds the landing list. It installs a fresh adapter, restores
 * any saved layout manager state, and binds the coupon and views. It then registers a one-shot
 * RecyclerLayoutListener and switches the page to show only the description.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import com.zalsavel.mangarock.android.service.subscription.model.Coupon
import zalsavel.ComponentAdapter
import io.reactivex.functions.Consumer
import zalsavel.FragmentHolder

internal class CouponConsumer(val fragment: LandingPageFragment) : Consumer<Coupon> {
    @Override
    override fun accept(coupon: Coupon) {
        fragment.binding.recyclerView.adapter = ComponentAdapter(LandingPageFragment.buildLandingItems(fragment), FragmentHolder(fragment))

        // Restored after the new adapter is set, so the saved position applies to the rebuilt
        // items; skipped when nothing was saved.
        fragment.getLayoutManagerState()?.let {
            fragment.getLayoutManager().onRestoreInstanceState(it)
        }

        LandingPageFragment.bindCoupon(fragment, coupon)

        LandingPageFragment.bindViews(fragment)
        fragment.binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(RecyclerLayoutListener(this))

        LandingPageFragment.applyState(fragment, haveButton = false, haveDesc = true, haveExpire = false)
    }
}
