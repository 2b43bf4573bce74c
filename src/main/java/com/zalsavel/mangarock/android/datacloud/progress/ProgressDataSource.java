/*
 * Stores integer-keyed progress records (IntIdEntity) for cloud sync. After initStore injects the
 * service facade, createStore hands that facade back as the backing store, and each change goes to
 * the shared SyncQueue.
 */
package com.zalsavel.mangarock.android.datacloud.progress;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.BaseRecordStore;
import zalsavel.ServiceContainer;
import zalsavel.FavoriteDataSourceProvider;
import zalsavel.IntIdEntity;
import zalsavel.KeyValue;
import zalsavel.ServiceFacade;
import zalsavel.SettingsGroup;
import zalsavel.SyncQueue;

public class ProgressDataSource extends BaseRecordStore<IntIdEntity, FavoriteDataSourceProvider> {

    @Inject
    public ServiceFacade mCacheServiceManager;

    @Inject
    public SettingsGroup mConfig;

    private ProgressDataSource() {
        super(IntIdEntity.class);
    }

    @Override
    public final void initStore() {
        // Injection runs before init so createStore returns the injected facade and not an unset
        // field.
        AppComponentHolder2.instance.appInjector.inject(this);

        init();
    }

    @Override
    public final ServiceContainer createStore() {
        return mCacheServiceManager;
    }

    @Override
    public final void enqueue(final KeyValue<IntIdEntity> entry) {
        SyncQueue.getInstance().enqueue(entry);
    }

    /**
     * The id arrives as text; a non-numeric id such as "abc" makes Integer.valueOf throw before
     * any delete happens.
     */
    @Override
    public final void removeById(String id) {
        store.deleteById(Integer.valueOf(id), type);
    }
}
