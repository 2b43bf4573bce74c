/*
 * Pages through string ids without contacting any source. nextPageIds moves the next ids into the
 * request list but returns an empty id list. fetchData therefore emits zero, and convert ignores
 * that count and returns the requested ids themselves as the page's results.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CountLoader extends PagedLoader<String, Integer, String> {

    @Override
    public final ArrayList<String> convert(ArrayList<String> requestIds, Integer count) {
        Intrinsics.checkParameterIsNotNull(requestIds, "requestIds");
        // Every requested id becomes a result, so a page never comes up short unless the ids run
        // out.
        return requestIds;
    }

    @Override
    protected final List<String> nextPageIds(int count, ArrayList<String> requests) {
        Intrinsics.checkParameterIsNotNull(requests, "requests");
        int start = getOffset();
        int size = getIds().size();
        setOffset(Math.min(getOffset() + count, size));
        requests.addAll(getIds().subList(start, getOffset()));
        // The returned list is always empty, so fetchData receives no ids and emits
        // Observable.just(0).
        return new ArrayList<>();
    }

    @Override
    protected final Observable<Integer> fetchData(List<String> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Observable<Integer> observable = Observable.just(ids.size());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(ids.size)");
        return observable;
    }

    public CountLoader(List<String> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(ids, manga, status, moreState);
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(moreState, "moreState");
    }
}
