/*
 * Matches fetched manga against the incoming favourite sync entries by oid and returns a Pair of
 * lists. The first gets a favourite for each manga whose first matching entry is TRUE or FALSE, or
 * which has no match at all. The second gets the FALSE-status favourites plus each incoming entry
 * not flagged TRUE whose oid matches no fetched manga. New-chapter ids come from the owning
 * service, either the stored ones alone or merged with the entry's extra ids.
 */
package zalsavel;

import android.util.Pair;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Function;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;

final class NewChapterMerger<T, R> implements Function<T, R> {
    final FavoriteCacheService service;
    final List updatedData;

    @Override
    public final Object apply(Object obj) throws JSONException {
        List mangaList = (List) obj;
        Intrinsics.checkParameterIsNotNull(mangaList, "mangaList");
        AbstractCollection newFavorite = new ArrayList();
        AbstractCollection backupPending = new ArrayList();

        boolean notFound;
        // Outer pass: for each manga, only the first entry with an equal oid is used, because the
        // inner loop breaks once a match is handled.
        for (int i = 0, mangaCount = mangaList.size(); i < mangaCount; i++) {
            notFound = true;
            Manga manga = (Manga) mangaList.get(i);
            int k = 0;

            for (int dataCount = updatedData.size(); k < dataCount; k++) {
                Object item = updatedData.get(k);
                AppSyncFavorite data = item instanceof AppSyncFavorite ? (AppSyncFavorite) item : null;
                if (data != null) {
                    String oid = data.oid;
                    Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
                    if (Intrinsics.areEqual(oid, manga.getOid())) {
                        AppSyncFavorite favorite;
                        // A null status falls into this branch but also fails the FALSE test
                        // below, so such a match adds nothing yet still counts as found.
                        if (data.status == null || data.status.intValue() != BooleanFlag.TRUE.value) {
                            if (data.status != null && data.status.intValue() == BooleanFlag.FALSE.value) {
                                favorite = AppSyncFavorite.FACTORY.parse(manga);
                                favorite.extraIds = FavoriteCacheService.mergeChapterOids(service, manga, data);
                                backupPending.add(favorite);
                                newFavorite.add(favorite);
                            }
                        } else {
                            favorite = AppSyncFavorite.FACTORY.parse(manga);
                            favorite.extraIds = FavoriteCacheService.loadNewChapters(service, manga.getId());
                            newFavorite.add(favorite);
                        }

                        notFound = false;
                    }
                }

                if (!notFound) {
                    break;
                }
            }

            // A manga with no incoming entry keeps its stored new chapters and goes only to the
            // first list.
            if (notFound) {
                AppSyncFavorite favorite = AppSyncFavorite.FACTORY.parse(manga);
                Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
                favorite.extraIds = FavoriteCacheService.loadNewChapters(service, manga.getId());
                newFavorite.add(favorite);
            }
        }

        // Second pass: with entries X (FALSE, oid matched) and Y (null status, oid unmatched),
        // only Y is added here; X was already added as a rebuilt favourite.
        for (int i = 0, dataCount = updatedData.size(); i < dataCount; i++) {
            Object item = updatedData.get(i);
            AppSyncFavorite data = item instanceof AppSyncFavorite ? (AppSyncFavorite) item : null;
            if (data != null) {
                if (data.status == null || data.status.intValue() != BooleanFlag.TRUE.value) {
                    boolean found = false;
                    for (int j = 0, mangaCount = mangaList.size(); j < mangaCount; ++j) {
                        String oid = data.oid;
                        Object mangaItem = mangaList.get(j);
                        Intrinsics.checkExpressionValueIsNotNull(mangaItem, "mangaList[j]");
                        if (Intrinsics.areEqual(oid, ((Manga) mangaItem).getOid())) {
                            found = true;
                        }
                    }

                    if (!found) {
                        backupPending.add(data);
                    }
                }
            }
        }

        return new Pair(newFavorite, backupPending);
    }

    NewChapterMerger(FavoriteCacheService service, List updatedData) {
        this.service = service;
        this.updatedData = updatedData;
    }
}
