/*
 * Keeps two promotion flags in a ViewModel so they survive configuration changes.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion;

import android.arch.lifecycle.ViewModel;

public final class SubscribePromotionViewModel extends ViewModel {
    boolean promotionDismissed;
    boolean promotionShown;
}
