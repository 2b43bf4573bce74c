/*
 * Sync controller presenter whose init fills its injected AppConfig from the shared app injector
 * and only then binds its model. Code that calls init can rely on mConfig being set by the time
 * bindModel runs.
 */
package com.zalsavel.mangarock.android.lib.controller.impl;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.AppConfig;
import zalsavel.BaseComponent;
import zalsavel.BasePresenter2;
import zalsavel.SyncController;

public class SyncControllerImpl extends BasePresenter2<BaseComponent> implements SyncController {
    @Inject
    public AppConfig mConfig;

    public SyncControllerImpl(BaseComponent appComponent) {
        super(appComponent);
    }

    @Override
    public final void init() {
        // Injection runs before bindModel, so mConfig is already assigned when binding starts.
        AppComponentHolder2.instance.appInjector.inject(this);
        bindModel();
    }
}
