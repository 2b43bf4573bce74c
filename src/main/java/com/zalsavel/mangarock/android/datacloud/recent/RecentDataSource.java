/*
 * Singleton record store for recently read manga. It starts from the stored
 * "cloud-recent-latest-update" timestamp, is wired by initStore, looks up entries by manga id, and
 * sends changes to the shared SyncQueue.
 */
package com.zalsavel.mangarock.android.datacloud.recent;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.BaseRecordStore;
import zalsavel.ServiceContainer;
import zalsavel.FavoriteDataSourceProvider;
import zalsavel.KeyValue;
import zalsavel.ServiceFacade;
import zalsavel.SettingsGroup;
import zalsavel.SyncQueue;

public class RecentDataSource extends BaseRecordStore<RecentManga, FavoriteDataSourceProvider> {

    @Inject
    public ServiceFacade mCacheServiceManager;

    @Inject
    public SettingsGroup mConfig;

    private RecentDataSource() {
        super(RecentManga.class);
        timestamp = mConfig.getLong("cloud-recent-latest-update");
    }

    private static RecentDataSource instance;

    /**
     * Synchronized lazy creation, so concurrent first calls share a single instance.
     */
    public synchronized static RecentDataSource getInstance() {
        if (instance == null) {
            instance = new RecentDataSource();
        }
        return instance;
    }

    @Override
    public final void initStore() {
        AppComponentHolder2.instance.appInjector.inject(this);

        // Runs after injection so the store is built on the injected facade.
        init();
    }

    @Override
    public final ServiceContainer createStore() {
        return mCacheServiceManager;
    }

    @Override
    public final void enqueue(final KeyValue<RecentManga> entry) {
        SyncQueue.getInstance().enqueue(entry);
    }

    /**
     * Each returned entry is keyed by its manga id; requested ids with no stored entry are left
     * out, so for ids [2, 5] with only 2 stored, the map holds a single entry.
     */
    public final Map<Integer, RecentManga> getRecentMangasByIds(final List<Integer> mangaIds) {
        final Map<Integer, RecentManga> result = new HashMap<>();
        for (final RecentManga recentManga : store.getByIds(mangaIds, RecentManga.class)) {
            result.put(recentManga.getMangaId(), recentManga);
        }
        return result;
    }

}
