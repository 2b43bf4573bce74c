/*
 * First mapping step of the loader chain. For each flag it reloads the manga from the info
 * repository into the shared view model and throws DataException if the manga is marked removed.
 * It queues one sync of the manga oid per load and posts the favorite state to live data. Its
 * boolean result is what BlockListMapper receives as isNoRead.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.DataException;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.ReadingHistorySyncManager2;
import zalsavel.SyncCacheManager;

final class FavoriteMapper<T, R> implements Function {
    final ItemsLoader loader;

    @Override
    public final Object apply(Object object) {
        try {
            Boolean favorite = (Boolean)object;
            Intrinsics.checkNotNullParameter(favorite, "favorite");
            // currentManga is replaced on every emission, and BlockListMapper reads this value
            // afterwards.
            this.loader.viewModel.currentManga = MangaInfoViewModel.getInfoRepository(this.loader.viewModel).findManga(this.loader.mangaId);
            Manga manga = this.loader.viewModel.currentManga;
            // A null manga passes this check and fails later with NullPointerException.
            if (manga != null && manga.removed) {
                throw new DataException();
            }
            // analyticsSent is cleared by loadMangaInfo, so the sync is queued once per load even
            // when hasManga emits repeatedly.
            if (!this.loader.viewModel.analyticsSent) {
                this.loader.viewModel.analyticsSent = true;
                SyncCacheManager syncCacheManager = SyncCacheManager.INSTANCE;
                ReadingHistorySyncManager2 mangaSyncer = SyncCacheManager.getMangaSyncer();
                Object[] oids = new Object[1];
                Manga current = this.loader.viewModel.currentManga;
                if (current == null) {
                    Intrinsics.throwNpe();
                }
                String oid = current.getOid();
                Intrinsics.checkNotNullExpressionValue(oid, "currentManga!!.oid");
                oids[0] = oid;
                mangaSyncer.queueSync(oids);
            }
            boolean noFavorite = MangaInfoViewModel.getFavoriteRepository(this.loader.viewModel).getRecent(this.loader.mangaId) == null;
            // postValue can be called from a background thread, where setValue would throw.
            this.loader.viewModel.hasNoFavorite.postValue(noFavorite);
            this.loader.viewModel.favorite.postValue(favorite);
            // Example: no recent entry and favorite false gives TRUE; a recent entry or favorite
            // true gives FALSE.
            return !noFavorite || favorite.booleanValue() ? Boolean.FALSE : Boolean.TRUE;
        } catch (Throwable throwable) {
            // Passes any throwable, checked ones included, up to the Rx chain unwrapped.
            throw rethrow(throwable);
        }
    }

    FavoriteMapper(ItemsLoader itemsLoader) {
        this.loader = itemsLoader;
    }

    // Rethrows checked exceptions without declaring them
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
