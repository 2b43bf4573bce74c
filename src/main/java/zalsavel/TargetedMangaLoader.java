/*
 * Loads mangas by id from the manga repository. convert keeps only those with a cover URL whose
 * cached chapter count differs from their total chapter count. For each kept manga it builds a
 * TargetedManga with id, oid, name, author, a paginated cover URL, a favorite flag, genre names,
 * the chapter total and a Gson-parsed cover extra. nextPageIds leaves the request list empty, so
 * convert works from the fetched list alone. convert blocks the calling thread on the repository
 * and on the genre lookups for each manga.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedMangaExtraColor;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TargetedMangaLoader extends PagedLoader<String, List<Manga>, TargetedManga> {
    private final Gson gson;
    private final MangaDao chapterCounts;
    private final MangaDatabase mangaRepository;
    /**
     * Passed to paginate, together with half of itself, when choosing the cover URL.
     */
    private final int pageSize;
    
    @Override
    public final ArrayList<TargetedManga> convert(ArrayList<String> requestIds, List<Manga> list) {
        Intrinsics.checkParameterIsNotNull(requestIds, "requestIds");
        Intrinsics.checkParameterIsNotNull(list, "map");
        // The registry is looked up on every convert call, and its thumbnailController does the
        // cover pagination.
        ControllerRegistry controllers = AppComponentHolder.instance.appInjector.getControllerRegistry();
        Intrinsics.checkExpressionValueIsNotNull(controllers, "Injector.getAppComponent().controllerManager()");
        TextFormatter textFormatter = controllers.thumbnailController;
        ArrayList<TargetedManga> results = new ArrayList<>();
        for (Manga manga : list) {
                    String coverUrl = manga.getCoverUrl();
                    // A manga without a cover URL is skipped entirely.
                    if (coverUrl == null || "".equals(coverUrl)) {
                        continue;
                    }
                    // Only mangas whose cached chapter count differs from the total are kept
                    if (!((int) chapterCounts.countChapters(manga.getId()) != manga.getTotalChapters())) {
                        continue;
                    }
                    TargetedManga targeted = new TargetedManga();
                    targeted.mid = manga.getId();
                    targeted.oid = manga.getOid();
                    targeted.name = manga.getName();
                    targeted.author = manga.getAuthor();
                    String currentCoverUrl = manga.getCoverUrl();
                    // This second check reads the cover URL again; it cannot be empty after the
                    // earlier skip.
                    if (!(currentCoverUrl == null || "".equals(currentCoverUrl))) {
                        Collection<String> source = new ArrayList<>(1);
                        // The loop body runs once, so source holds only the cover URL.
                        for (int i = 0; i <= 0; i++) {
                            source.add(manga.getCoverUrl());
                        }
                        // Uses integer division, so a pageSize of 7 passes 3. Only the first
                        // returned element is used, and coverUrl is not assigned when the result
                        // is null or empty.
                        List<String> paged = textFormatter.paginate((List<String>) source, pageSize, pageSize / 2);
                        Collection<String> covers = paged;
                        if (!(covers == null || covers.isEmpty())) {
                            Intrinsics.checkExpressionValueIsNotNull(paged, "list");
                            targeted.coverUrl = paged.get(0);
                        }
                    }
                    // Waits for the repository's first emission and casts it to Boolean.
                    Object isMangaFavorite = mangaRepository.hasManga(manga.getId()).blockingFirst();
                    Intrinsics.checkExpressionValueIsNotNull(isMangaFavorite, "repository.isMangaFavori…manga.id).blockingFirst()");
                    targeted.isFavorite = (Boolean) isMangaFavorite;
                    targeted.isCompleted = manga.completed;
                    targeted.genres = new ArrayList<>();
                    Collection<String> keyGenreIds = manga.getKeyGenreIds();
                    if (!(keyGenreIds == null || keyGenreIds.isEmpty())) {
                        // A single blocking metadata request covers all key genre ids of this
                        // manga.
                        Map<String, ApiResult> map = MetaRepositoryProvider.getInstance().fetchMetaObjects(manga.getKeyGenreIds()).blockingFirst();
                        for (String genreId : manga.getKeyGenreIds()) {
                            if (genreId != null && !"".equals(genreId)) {
                                ApiResult result = map.get(genreId);
                                NestedMetaObject data = result != null ? result.data : null;
                                if (!(data instanceof Genre)) {
                                    data = null;
                                }
                                Genre genre = (Genre) data;
                                // A genre name is added only when the result holds a Genre and its
                                // status is SUCCESS, so genres keep key-id order with the others
                                // dropped.
                                if (genre == null || result.status == null || result.status != ApiResult.ResultStatus.SUCCESS) {
                                    continue;
                                }
                                targeted.genres.add(genre.getName());
                            }
                        }
                    }
                    targeted.totalChapters = manga.getTotalChapters();
                    targeted.extraCover = (TargetedMangaExtraColor) gson.fromJson(manga.getCoverExtra(), new TypeToken<TargetedMangaExtraColor>(){}.getType());
                    results.add(targeted);
        }
        return results;
    }
    
    @Override
    protected final List<String> nextPageIds(int count, ArrayList<String> requests) {
        Intrinsics.checkParameterIsNotNull(requests, "requests");
        int start = getOffset();
        int size = getIds().size();
        setOffset(Math.min(getOffset() + count, size));
        // Returns a sublist view of ids and adds nothing to requests, so requestIds in convert is
        // empty.
        return getIds().subList(start, getOffset());
    }
    
    @Override
    protected final Observable<List<Manga>> fetchData(List<String> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        // The ids are passed to getMangasByUrls, and the emitted list is what convert receives.
        Observable<List<Manga>> observable = mangaRepository.getMangasByUrls(ids);
        Intrinsics.checkExpressionValueIsNotNull(observable, "repository.getMultipleInfoFromOids(ids)");
        return observable;
    }
    
    /**
     * Reads Gson, the chapter cache and the manga repository once from AppComponentHolder, so
     * convert needs no lookups for them.
     */
    public TargetedMangaLoader(int pageSize, List<String> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(ids, manga, status, moreState);
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(moreState, "moreState");
        this.pageSize = pageSize;
        gson = AppComponentHolder.instance.appInjector.getGson();
        // The cacheServiceManager result is only checked here and not kept; the chapter cache
        // comes from OrmliteChapterCacheService instead.
        Intrinsics.checkExpressionValueIsNotNull(AppComponentHolder.instance.appInjector.cacheServiceManager(), "Injector.getAppComponent().cacheServiceManager()");
        chapterCounts = OrmliteChapterCacheService.getChapterCache();
        AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
        MangaDatabase repository = manager.mangaRepository;
        Intrinsics.checkExpressionValueIsNotNull(repository, "Injector.getAppComponent…Manager().mangaRepository");
        mangaRepository = repository;
    }
}
