package zalsavel;

public final class ChapterListHolder {
    /**
     * Starts null until a wrapper is assigned, so readers see null first.
     */
    public ObservableValue<ItemWrapper> chapters = new ObservableValue<>(null);
}
