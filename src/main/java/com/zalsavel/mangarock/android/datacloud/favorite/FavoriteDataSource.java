/*
 * Keeps favorite records for the sync layer on top of FavoriteController. A lazily created
 * singleton gets its dependencies injected when initStore runs. It then reads favorites through
 * the inherited store and library DAO, and hands each pending change to the shared SyncQueue.
 */
package com.zalsavel.mangarock.android.datacloud.favorite;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.ServiceContainer;
import zalsavel.FavoriteController;
import zalsavel.KeyValue;
import zalsavel.ServiceFacade;
import zalsavel.SettingsGroup;
import zalsavel.SyncQueue;

public final class FavoriteDataSource extends FavoriteController {

    @Inject
    public ServiceFacade mCacheServiceManager;

    @Inject
    public SettingsGroup mConfig;

    private static FavoriteDataSource instance;

    /**
     * Synchronized so that two threads making the first call at once still create only one
     * instance; injection happens later, in initStore, not here.
     */
    public synchronized static FavoriteDataSource getInstance() {
        if (instance == null) {
            instance = new FavoriteDataSource();
        }
        return instance;
    }

    @Override
    public final void initStore() {
        // Injection runs before init so mCacheServiceManager is already set when init or
        // createStore needs it.
        AppComponentHolder2.instance.appInjector.inject(this);

        init();
    }

    @Override
    public final ServiceContainer createStore() {
        return mCacheServiceManager;
    }

    @Override
    public final Favorite getFavorite(int mangaId) {
        return store.getById(mangaId, Favorite.class);
    }

    @Override
    public final void enqueue(KeyValue<Favorite> entry) {
        SyncQueue
                .getInstance()
                .enqueue(entry);
    }

    public final List<Integer> getFavoriteIds() {
        return libraryDao.getFavoriteIds();
    }

    /**
     * Keys each favorite the store returns by its manga id, so ids with no stored favorite are
     * just absent; for ids [3, 7] where only 7 is stored, the map is {7=favorite}.
     */
    public final Map<Integer, Favorite> getFavoritesByIds(final List<Integer> mangaIds) {
        final Map<Integer, Favorite> result = new HashMap<>();
        for (final Favorite favorite : store.getByIds(mangaIds, Favorite.class)) {
            result.put(favorite.getMangaId(), favorite);
        }
        return result;
    }
}
