package zalsavel;

final class ViewModelErrorConsumer implements Consumer2 {
    private final DownloadEditPresenter owner;

    public ViewModelErrorConsumer(DownloadEditPresenter downloadEditPresenter) {
        this.owner = downloadEditPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Input must be a Throwable. It is forwarded to the presenter's showError.
        this.owner.showError((Throwable) obj);
    }
}
