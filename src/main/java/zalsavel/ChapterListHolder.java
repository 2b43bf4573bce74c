package zalsavel;

import android.databinding.ObservableField;

public final class ChapterListHolder {
    /**
     * Starts null until a wrapper is assigned, so readers see null first.
     */
    public ObservableField<ItemWrapper> chapters = new ObservableField<>(null);
}
