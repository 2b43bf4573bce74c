package zalsavel;

public final class ItemListHolder {
    /**
     * Starts null until a wrapper is assigned, so readers see null first.
     */
    public ObservableValue<ItemWrapper> items = new ObservableValue<>(null);
}
