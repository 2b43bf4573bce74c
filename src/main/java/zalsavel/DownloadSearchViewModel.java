package zalsavel;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

/**
 * Bindable state for a download search row. Defaults are not loading, empty query, visible and
 * enabled. checked starts null, not false.
 */
public final class DownloadSearchViewModel {
    public ObservableValue<DownloadItem> selectedChapter = new ObservableValue(null);
    public ObservableValue<String> title = new ObservableValue(null);
    public ObservableValue<Boolean> loading = new ObservableValue(Boolean.valueOf(false));
    public ObservableValue<String> query = new ObservableValue("");
    public ObservableValue<MangaThumbItem.ThumbState> thumbItem = new ObservableValue(null);
    public ObservableValue<ItemClickListener> error = new ObservableValue(null);
    public ObservableValue<Boolean> visible = new ObservableValue(Boolean.valueOf(true));
    public ObservableValue<Boolean> enabled = new ObservableValue(Boolean.valueOf(true));
    public ObservableValue<Boolean> checked = new ObservableValue(null);
}
