package zalsavel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cross-source search: the query goes to the sources chosen for searching, and each source's
 * results become one run of grid items, in the order the server lists the sources.
 */
public final class SearchPresenter extends BasePresenter3 {

    public String searchText;

    public SearchPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    /** Stores the query, then reloads from the first page so the load reads it. */
    public final void search(String query) {
        searchText = query;
        load(true);
    }

    @Override
    protected final Observable<ChapterListResponse> fetchSource() {
        String query = searchText;
        // Without a query there is nothing to search; the list shows empty.
        if (query == null || query.isEmpty()) {
            return Observable.just(new ChapterListResponse(new ArrayList<SlotCollection>()));
        }
        int[] sourceIds = SearchHistory.getInstance().getSourceIds();
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().libraryRepository
                .queryByTags(query, sourceIds != null ? sourceIds : new int[0])
                .map(SearchPresenter::toResponse);
    }

    static ChapterListResponse toResponse(List<MangaGroup> groups) {
        List<SlotCollection> slots = new ArrayList<>();
        for (MangaGroup group : groups) {
            List<MangaSearchPager.MangaSearchItem> items = new ArrayList<>();
            if (group.items != null) {
                for (MangaInfo2 info : group.items) {
                    MangaSearchPager.MangaSearchItem item = new MangaSearchPager.MangaSearchItem();
                    // total is the manga id and position the source id, as the item click reads them.
                    item.setTotal(info.mid);
                    item.setPosition(info.msid);
                    item.setLabel(info.name);
                    item.author = info.author;
                    items.add(item);
                }
            }
            if (!items.isEmpty()) {
                slots.add(new SlotList<>(items));
            }
        }
        return new ChapterListResponse(slots);
    }

    @Override
    protected final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> data) {
        return Observable.just(new ArrayList<ItemWrapper>());
    }

    @Override
    protected final Observable<AdapterContext> buildMasterList(List<SlotCollection> data, List<ItemWrapper> extras,
                                                               PagingParams cfg, SingleItemList.SingleItem footerView, int columns) {
        return PagedSourceFactory.create(data, extras, columns, cfg, footerView);
    }
}
