package zalsavel;

public final class FilteredAuthorListModel extends AuthorListModel {
    public FilteredAuthorListModel(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    @Override
    public final cbB<ChapterListResponse> fetchSource() {
        // Same empty check as the parent, but a non-empty list goes through the keyword filter.
        return ((this.authors == null || this.authors.size() == 0)
                ? cbB.ॱ(EmptyFilteredListCallable.INSTANCE)
                : cbB.ॱ(new FilteredAuthorListCallable(this)));
    }
}
