package zalsavel;

public final class SearchQueryHolder {
    /**
     * Starts null, unlike DownloadSearchViewModel.query, which starts as an empty string.
     */
    public ObservableValue<String> query = new ObservableValue<>(null);
}
