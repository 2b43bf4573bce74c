/*
 * Loads one page of a manga's chapter list for a list source that can also hold native ads, and
 * builds the displayed list from it. fetchSource asks the manga repository for the chapters of
 * mangaId at pageIndex and maps them through ResultMapper2, which wraps each entry with wrapItems.
 * produceMasterList runs a ListLoadCallable over data and flat-maps its result through a
 * ListApplyFunction. The static helpers prependHeader and callSuperProduceMasterList expose loader
 * behaviour to code outside the class. mangaId and pageIndex must be set before fetchSource is
 * called.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;

public final class MangaAdListLoader extends NativeAdSource {
    public int pageIndex;
    public int mangaId;

    public MangaAdListLoader(ListSources.FilterSource<ListSources.FilterItem> source, NativeAdHandler nativeAdHandler) {
        super(source, nativeAdHandler);
    }

    @Override
    public final Observable<List<MangaItem>> fetchExtras(List<ChapterSource> sources) {
        return null;
    }

    @Override
    public final Observable<SearchResultPage> produceMasterList(List<ChapterSource> chapterSources, List<MangaItem> data) {
        // Allows unbounded inner concurrency (Integer.MAX_VALUE) with the default buffer size; the
        // callable runs only when the Observable is subscribed.
        return Observable.fromCallable(new ListLoadCallable(this, data)).flatMap(new ListApplyFunction(this, chapterSources), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    @Override
    public final NativeAdConfig getNativeAd() {
        // Reads the stored "server-ads-config" object as AdPlacements and returns the display
        // settings of the catalog page's native ad.
        return ((AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class)).catalogNativeAd.pageNativeAd.displayConfig;
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        Observable chapterList = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getChapterList(this.mangaId, this.pageIndex);
        Function resultMapper = new ResultMapper2(this);

        Observable onAssembly = chapterList.map(resultMapper);
        return onAssembly;
    }

    @Override
    public final Observable<SearchResultPage> buildMasterList(List<ChapterSource> chapterSources, List<MangaItem> data, PagingParams pagingParams, ListRequests.RequestConfig requestConfig, int totalItems) {
        return PagedSourceFactory.create(chapterSources, data, totalItems, pagingParams, requestConfig);
    }

    static List<ReadingItem> wrapItems(List<ChapterData> list) {
        ArrayList<ReadingItem> wrapped = new ArrayList<>();
        // A null or empty list yields an empty, non-null list.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                wrapped.add(new ReadingItem(list.get(i)));
            }
        }
        return wrapped;
    }

    // Puts a header item for the loader's manga in front of the list.
    static List prependHeader(MangaAdListLoader loader, List list) {
        Manga manga = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getManga(loader.mangaId);
        // The passed list is changed in place and returned; a null list is replaced by a new one
        // that holds only the header.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, new MangaItem(true, 4, manga));
        return list;
    }

    /**
     * Lets other code reach NativeAdSource's produceMasterList; calling loader.produceMasterList
     * would dispatch to this class's override instead.
     */
    static ObservableSource callSuperProduceMasterList(MangaAdListLoader loader, List chapterSources, List data) {
        return loader.superProduceMasterList(chapterSources, data);
    }

    private Observable superProduceMasterList(List chapterSources, List data) {
        return super.produceMasterList(chapterSources, data);
    }
}
