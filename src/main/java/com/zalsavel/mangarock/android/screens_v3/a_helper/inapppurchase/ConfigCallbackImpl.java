/*
 * Reads the "sku_premium" product from a loaded config response and stores its price and currency
 * in the manager's settings. A config error leaves those settings unchanged.
 */
package com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase;

import zalsavel.Response4;
import zalsavel.SkuInfo;

public final class ConfigCallbackImpl implements IabManager.ConfigCallback {
    final IabManager manager;

    @Override
    public final void onConfigLoaded(Response4 result) {
        SkuInfo premiumItem = result.products.get("sku_premium");
        // The price is stored as a float, and the currency code is stored separately beside it.
        manager.settings.putFloat("parse-config-app-premium-price", Float.valueOf(premiumItem.price).floatValue());
        manager.settings.putString("parse-config-app-premium-currency", premiumItem.priceCurrencyCode);
    }

    @Override
    public final void onConfigError() {
    }

    public ConfigCallbackImpl(IabManager manager) {
        this.manager = manager;
    }
}
