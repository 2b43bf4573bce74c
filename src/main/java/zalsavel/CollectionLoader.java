/*
 * Loads MangaCollection objects page by page from a list of string ids. nextPageIds takes the next
 * slice of ids, and fetchData looks them up through MetaRepositoryProvider as a map keyed by id.
 * convert then keeps, in request order, each id whose result holds a MangaCollection.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionLoader extends PagedLoader<String, Map<String, ApiResult>, MangaCollection> {

    @Override
    public final ArrayList<MangaCollection> convert(ArrayList<String> requestIds, Map<String, ApiResult> map) {
        Intrinsics.checkParameterIsNotNull(requestIds, "requestIds");
        Intrinsics.checkParameterIsNotNull(map, "map");
        ArrayList<MangaCollection> results = new ArrayList<>();
        for (String id : requestIds) {
            // Null or empty ids cannot key the map, so they are skipped before lookup.
            if (id==null || "".equals(id)) {
                continue;
            }
            ApiResult result = map.get(id);
            // An absent result or one holding another type is dropped. A page can therefore yield
            // fewer collections than ids requested, and PagedLoader uses that shortfall to request
            // more.
            NestedMetaObject data = result != null ? result.data : null;
            if (!(data instanceof MangaCollection)) {
                data = null;
            }
            MangaCollection collection = (MangaCollection) data;
            if (collection == null) {
                continue;
            }
            results.add(collection);
        }
        return results;
    }

    @Override
    protected final List<String> nextPageIds(int count, ArrayList<String> requests) {
        Intrinsics.checkParameterIsNotNull(requests, "requests");
        int start = getOffset();
        int size = getIds().size();
        // The offset is clamped so it never passes ids.size(). With 3 ids left and count 10, only
        // those 3 are taken.
        setOffset(Math.min(getOffset() + count, size));
        requests.addAll(getIds().subList(start, getOffset()));
        // It returns the list it just filled, so the ids sent to fetchData are exactly the
        // requestIds later given to convert.
        return requests;
    }

    @Override
    protected final Observable<Map<String, ApiResult>> fetchData(List<String> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Observable<Map<String, ApiResult>> observable = MetaRepositoryProvider.getInstance().fetchMetaObjects(ids);
        Intrinsics.checkExpressionValueIsNotNull(observable, "MRMetaService.getInstance().getMetaData(ids)");
        return observable;
    }
    
    public CollectionLoader(List<String> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(ids, manga, status, moreState);
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(moreState, "moreState");
    }
}
