/*
 * Pages plain manga ids through PagedLoader. nextPageIds slices the next ids, and fetchData looks
 * them up through MetaRepositoryProvider. convert keeps each result that is a Manga, sets its
 * author to the first listed author's name and resets its thumbnail from Workspace. The results
 * are the Manga objects taken from the fetched map, changed in place.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MangaLoader extends PagedLoader<String, Map<String, ApiResult>, Manga> {
    @Override
    public final ArrayList<Manga> convert(ArrayList<String> requestIds, Map<String, ApiResult> map) {
        Intrinsics.checkParameterIsNotNull(requestIds, "requestIds");
        Intrinsics.checkParameterIsNotNull(map, "map");
        ArrayList<Manga> results = new ArrayList<>();
        for (String id : requestIds) {
            // Null or empty ids cannot key the map and are skipped.
            if (id==null || "".equals(id)) {
                continue;
            }
            ApiResult result = map.get(id);
            NestedMetaObject data = result != null ? result.data : null;
            // A missing entry or a non-Manga result becomes null and is dropped, so a page can be
            // short.
            if (!(data instanceof Manga)) {
                data = null;
            }
            Manga it = (Manga) data;
            if (it == null) {
                continue;
            }
            List<Author> authors = it.getAuthorList();
            // Only the first author is used. Authors A and B give "A", not the joined list
            // AuthorMangaLoader builds.
            if (!(authors == null || authors.isEmpty())) {
                Author first = it.getAuthorList().get(0);
                Intrinsics.checkExpressionValueIsNotNull(first, "it.authorList[0]");
                it.setAuthor(first.getName());
            }

            Workspace workspace = Workspace.getInstance();
            String oid = it.getOid();
            // In restrict mode the thumbnail becomes an empty string; otherwise prefs.quote builds
            // it from the oid.
            it.setThumbnailUrl(workspace.isRestrictMode() ? "" : workspace.prefs.quote(oid));
            results.add(it);
        }
        return results;
    }

    @Override
    protected final List<String> nextPageIds(int count, ArrayList<String> requests) {
        Intrinsics.checkParameterIsNotNull(requests, "requests");
        int start = getOffset();
        int size = getIds().size();
        setOffset(Math.min(getOffset() + count, size));
        requests.addAll(getIds().subList(start, getOffset()));
        // The same filled list is both the fetch ids and the requestIds later passed to convert.
        return requests;
    }

    @Override
    protected final Observable<Map<String, ApiResult>> fetchData(List<String> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Observable<Map<String, ApiResult>> observable = MetaRepositoryProvider.getInstance().fetchMetaObjects(ids);
        Intrinsics.checkExpressionValueIsNotNull(observable, "MRMetaService.getInstance().getMetaData(ids)");
        return observable;
    }

    public MangaLoader(List<String> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(ids, manga, status, moreState);
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(moreState, "moreState");
    }
}
