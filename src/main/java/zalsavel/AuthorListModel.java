/*
 * Presenter for the author list. setAuthors stores and sorts the list, and fetchSource turns it
 * into an Observable that emits one ChapterListResponse, built from the authors or, when there are
 * none, with no slots. buildMasterList hands the loaded slots, extra wrappers and paging window to
 * PagedSourceFactory.
 */
package zalsavel;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthorListModel extends BasePresenter3 {
    public ArrayList<AuthorItem> authors;

    public AuthorListModel(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    @Override
    public Observable<ChapterListResponse> fetchSource() {
        // Null and empty lists both take the empty callable. Observable.fromCallable runs the
        // chosen callable only on subscription, so AuthorListCallable reads the list again at that
        // time.
        return ((authors == null || authors.size() == 0)
                ? Observable.fromCallable(EmptyAuthorListCallable.INSTANCE)
                : Observable.fromCallable(new AuthorListCallable(this)));
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> list) {
        return null;
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> list, List<ItemWrapper> wrappers, PagingParams window, SingleItemList.SingleItem singleItem, int i) {
        return PagedSourceFactory.create(list, wrappers, i, window, singleItem);
    }

    public final void setAuthors(ArrayList<AuthorItem> aList) {
        this.authors = aList;
        // The sort works in place, so the caller's list is reordered too; a null list throws here.
        Collections.sort(this.authors, AuthorComparator.INSTANCE);
    }

}
