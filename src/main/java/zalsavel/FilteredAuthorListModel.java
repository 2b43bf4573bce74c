/*
 * A variant of AuthorListModel that only changes fetchSource: a null or empty list yields
 * EmptyFilteredListCallable, and otherwise FilteredAuthorListCallable narrows the sorted authors
 * by the view's keyword.
 */
package zalsavel;

import io.reactivex.Observable;

public final class FilteredAuthorListModel extends AuthorListModel {
    public FilteredAuthorListModel(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        return ((this.authors == null || this.authors.size() == 0)
                ? Observable.fromCallable(EmptyFilteredListCallable.INSTANCE)
                : Observable.fromCallable(new FilteredAuthorListCallable(this)));
    }
}
