package zalsavel;

/**
 * Sends edit-list load errors to DownloadEditLoader.handleLoadError.
 */
final class DownloadEditErrorConsumer implements Consumer2 {
    private final DownloadEditLoader loader;

    public DownloadEditErrorConsumer(DownloadEditLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void accept(Object value) {
        DownloadEditLoader.handleLoadError(loader, (Throwable) value);
    }
}
