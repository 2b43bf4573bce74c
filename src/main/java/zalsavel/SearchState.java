package zalsavel;

public final class SearchState {
    /**
     * A plain field with no default. It stays null until assigned.
     */
    public DownloadActionListener adapter;
    public ObservableValue<ItemWrapper> items = new ObservableValue<>(null);
}
