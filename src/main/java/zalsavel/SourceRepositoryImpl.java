/*
 * Searches manga groups by tag ids and a text query. init() injects dependencies and binds
 * mangaApi. queryByTags wraps searchGroups in an Observable.fromCallable, so each subscription
 * runs a fresh search. searchGroups builds a tag string, calls mangaApi.searchByName, and replaces
 * each returned group's title with the source name looked up by groupId.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public final class SourceRepositoryImpl extends BasePresenter<BaseComponent> implements MangaQueryApi {
    /**
     * Bound in init(); searchGroups dereferences it directly, so searches need init() to have run
     * first.
     */
    MangaApi mangaApi;

    public SourceRepositoryImpl(BaseComponent baseComponent) {
        super(baseComponent);
    }

    @Override
    protected final void init() {
        // Injection happens before mangaApi is bound and before initData() runs.
        AppComponentHolder2.instance.appInjector.inject(this);
        BaseComponent currentService = this.service;
        this.mangaApi = MangaRockService.getInstance();
        initData();
    }

    @Override
    public final Observable<List<MangaGroup>> queryByTags(String query, int[] tagIds) {
        // The call object takes tagIds then query, the reverse of this method's parameters.
        return Observable.fromCallable(new SourceCountryQueryCall(this, tagIds, query));
    }

    static List searchGroups(SourceRepositoryImpl repository, int[] tagIds, String query) throws Exception {
        boolean empty = true;
        // The stored country is read on every call; the value is not used.
        AppComponentHolder2.instance.appInjector.getAppConfig().getString("app-country");
        // Tag ids are sent as one string, each followed by ';'.
        StringBuilder sb = new StringBuilder();
        // For tagIds {3, 7} the string is "3;7;". An empty array sends an empty string.
        for (int tagId : tagIds) {
            sb.append(tagId).append(";");
        }
        List<MangaGroup> searchByName = repository.mangaApi.searchByName(sb.toString(), query);
        // A null or empty result both yield a new empty ArrayList, so callers never receive null.
        if (searchByName != null && !searchByName.isEmpty()) {
            empty = false;
        }
        List<MangaGroup> result = empty ? new ArrayList<>() : searchByName;
        if (!empty) {
            // Each group triggers one source lookup by its groupId, and the source name overwrites
            // the title in place on the list's objects.
            for (MangaGroup mangaGroup : result) {
                mangaGroup.title = AppRepositoryManager.getInstance(repository.service).mangaSourceRepository.getSource(mangaGroup.groupId).getSourceName();
            }
        }
        return result;
    }
}
