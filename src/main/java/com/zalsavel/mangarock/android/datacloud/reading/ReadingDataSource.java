/*
 * Record store for string-keyed reading entries (StringIdEntity). initStore injects the
 * dependencies and runs init, createStore returns the injected service facade, and each queued
 * change is forwarded to the shared SyncQueue singleton.
 */
package com.zalsavel.mangarock.android.datacloud.reading;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.BaseRecordStore;
import zalsavel.ServiceContainer;
import zalsavel.FavoriteDataSourceProvider;
import zalsavel.KeyValue;
import zalsavel.ServiceFacade;
import zalsavel.SettingsGroup;
import zalsavel.StringIdEntity;
import zalsavel.SyncQueue;

public class ReadingDataSource extends BaseRecordStore<StringIdEntity, FavoriteDataSourceProvider> {
    @Inject
    public ServiceFacade mCacheServiceManager;

    @Inject
    public SettingsGroup mConfig;

    private ReadingDataSource() {
        super(StringIdEntity.class);
    }

    @Override
    public final void initStore() {
        // Must come before init so that createStore returns the injected facade rather than a null
        // field.
        AppComponentHolder2.instance.appInjector.inject(this);

        init();
    }

    @Override
    public final ServiceContainer createStore() {
        return mCacheServiceManager;
    }

    @Override
    public final void enqueue(final KeyValue<StringIdEntity> entry) {
        SyncQueue.getInstance().enqueue(entry);
    }

}
