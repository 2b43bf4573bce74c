/*
 * Pages through LinkInfo requests using PagedLoader. nextPageIds advances the shared offset, adds
 * the next LinkInfo objects to the request list and returns their imageUrl values as fetch ids.
 * fetchData asks MetaRepositoryProvider for a map of results keyed by those ids. convert then
 * wraps each request whose result holds a Manga in a MangaItem tagged with the request's linkUrl.
 * Before wrapping, it rebuilds the manga's author as a comma-joined list of names and resets its
 * thumbnail URL from Workspace.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorMangaLoader extends PagedLoader<LinkInfo, Map<String, ApiResult>, MangaItem> {

    @Override
    public final ArrayList<MangaItem> convert(ArrayList<LinkInfo> requestIds, Map<String, ApiResult> map) {
        Intrinsics.checkParameterIsNotNull(requestIds, "requestIds");
        Intrinsics.checkParameterIsNotNull(map, "map");
        ArrayList<MangaItem> results = new ArrayList<>();
        for (LinkInfo request : requestIds) {
            Intrinsics.checkExpressionValueIsNotNull(request, "request");
            // The imageUrl is the key into the fetched map, so a request with a null or empty
            // imageUrl cannot be matched and is skipped.
            if (request.imageUrl == null || "".equals(request.imageUrl)) {
                continue;
            }
            // A missing entry, a null data field or data of another type all become null and the
            // request is dropped, so the result can be shorter than requestIds.
            ApiResult result = map.get(request.imageUrl);
            NestedMetaObject data = result != null ? result.data : null;
            if (!(data instanceof Manga)) {
                data = null;
            }
            Manga manga = (Manga) data;
            if (manga == null) {
                continue;
            }
            MangaItem item = new MangaItem();
            List<String> nameList = new ArrayList<>();
            List<Author> it = manga.getAuthorList();
            // The author is overwritten only when the author list is non-empty; otherwise the
            // manga keeps the author it already had. For example, authors named A and B give "A,
            // B".
            if (!(it == null || it.isEmpty())) {
                for (Author author : manga.getAuthorList()) {
                    Intrinsics.checkExpressionValueIsNotNull(author, "author");
                    nameList.add(author.getName());
                }
                Joiner joiner = new Joiner(", ");
                Iterator<String> iterator = nameList.iterator();
                manga.setAuthor(joiner.appendTo(new StringBuilder(), iterator).toString());
            }
            Workspace workspace = Workspace.getInstance();
            String oid = manga.getOid();
            // In restrict mode the thumbnail is cleared to an empty string; otherwise it is built
            // by prefs.quote from the manga's oid.
            manga.setThumbnailUrl(workspace.isRestrictMode() ? "" : workspace.prefs.quote(oid));
            item.manga = manga;
            item.tag = request.linkUrl;
            results.add(item);
        }
        return results;
    }

    @Override
    protected final List<String> nextPageIds(int count, ArrayList<LinkInfo> requests) {
        Intrinsics.checkParameterIsNotNull(requests, "requests");
        int start = getOffset();
        int size = getIds().size();
        // The offset is clamped to the id count. With offset 8, count 5 and 10 ids, offset becomes
        // 10 and the slice is ids 8 and 9.
        setOffset(Math.min(getOffset() + count, size));
        // PagedLoader later passes this same filled list to convert, which pairs each LinkInfo
        // with its fetched result.
        requests.addAll(getIds().subList(start, getOffset()));
        List<String> ids = new ArrayList<>();
        for (LinkInfo request : requests) {
            Intrinsics.checkExpressionValueIsNotNull(request, "request");
            // A null imageUrl is still added as a fetch id here; convert skips that request later.
            ids.add(request.imageUrl);
        }
        return ids;
    }

    @Override
    protected final Observable<Map<String, ApiResult>> fetchData(List<String> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Observable<Map<String, ApiResult>> observable = MetaRepositoryProvider.getInstance().fetchMetaObjects(ids);
        Intrinsics.checkExpressionValueIsNotNull(observable, "MRMetaService.getInstance().getMetaData(ids)");
        return observable;
    }

    public AuthorMangaLoader(List<LinkInfo> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(ids, manga, status, moreState);
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(moreState, "moreState");
    }
}
