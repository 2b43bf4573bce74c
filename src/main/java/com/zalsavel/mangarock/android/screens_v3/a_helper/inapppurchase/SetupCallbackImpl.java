/*
 * When setup is signalled, starts the given purchase helper with the shared verification listener.
 */
package com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase;

import zalsavel.BasePurchaseHelper;
import zalsavel.PurchaseVerificationListener;

public final class SetupCallbackImpl implements IabManager.SetupCallback {

    final IabManager manager;
    final BasePurchaseHelper helper;

    public SetupCallbackImpl(IabManager manager, BasePurchaseHelper helper) {
        this.manager = manager;
        this.helper = helper;
    }

    @Override
    public final void onSetup() {
        try {
            helper.setup(PurchaseVerificationListener.INSTANCE);
        } catch (IllegalStateException e) {
            IabManager.getLogger().error(e, "setupIAP");
        }
    }
}
