/*
 * Decides whether a chapter request is sent for one manga, using the pair from
 * SingleRecentPairCallable: whether the manga exists locally and a list looked up from the cache.
 * Only when the manga exists and the list is non-empty does it build a mutation and return the
 * watch observable; otherwise it emits FALSE.
 */
package zalsavel;

import android.util.Pair;
import com.apollographql.apollo.api.Mutation;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class RecentChapterRequestMapper<T, R> implements Function {


    final RecentSyncManager manager;

    /**
     * Candidate ids from the caller; only those also present in the pair's list are sent.
     */
    final List list;

    final RecentManga manga;

    @Override
    public final Object apply(Object p) {
        final Pair pair = (Pair) p;
        Intrinsics.checkParameterIsNotNull(pair, "pair");


        boolean existId = (Boolean) pair.first;
        List exist = (List) pair.second;

        if (existId) {
            final Collection collection = (Collection) exist;
            if (collection != null && !collection.isEmpty()) {
                final ArrayList existList = new ArrayList();
                // Keeps the order of list. Example: list [a, b, c] and lookup [c, d, b] give [b,
                // c]; an empty intersection still builds a request, with an empty list.
                for (String chapId : (List<String>) list) {
                    if (exist != null && exist.contains(chapId)) {
                        existList.add(chapId);
                    }
                }
                final Mutation requestChaps;
                // Source id 71 uses requestChaptersByOids; every other source uses
                // requestChapterOids, both with the same filtered list.
                if (manga.getSourceId() == 71) {
                    final RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
                    final String mangaOid = manga.getMangaOid();
                    Intrinsics.checkExpressionValueIsNotNull(mangaOid, "recentManga.mangaOid");
                    requestChaps = RequestFactory.SeriesRequests.SeriesRequestFactory
                            .requestChaptersByOids(mangaOid, (List) existList);
                } else {
                    final RequestFactory.SeriesRequests.SeriesRequestFactory factory = RequestFactory.SeriesRequests.SeriesRequestFactory;
                    final String mangaOid = manga.getMangaOid();
                    Intrinsics.checkExpressionValueIsNotNull(mangaOid, "recentManga.mangaOid");
                    requestChaps = RequestFactory.SeriesRequests.SeriesRequestFactory
                            .requestChapterOids(mangaOid, (List) existList);
                }
                return RecentSyncManager.getAppSyncService(manager)
                        .watch(RecentSyncManager.getAppSyncClient(manager), requestChaps, null);
            }
        }

        // Reached when the manga is missing or the lookup list is null or empty.
        Observable observable = Observable.just(Boolean.FALSE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(false)");
        return observable;
    }

    RecentChapterRequestMapper(RecentSyncManager recentSyncManager, List list, RecentManga recentManga) {
        this.manager = recentSyncManager;
        this.list = list;
        this.manga = recentManga;
    }
}
