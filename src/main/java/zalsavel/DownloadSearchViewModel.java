/*
 * Groups the observable fields that a download search view binds to: the selected item, title,
 * query text, progress type, a click listener and several flags.
 */
package zalsavel;

import android.databinding.ObservableField;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

public final class DownloadSearchViewModel {
    public ObservableField<DownloadItem> selectedChapter = new ObservableField(null);
    public ObservableField<String> title = new ObservableField(null);
    /**
     * loading starts false, visible and enabled start true, and checked starts null, so bindings
     * must treat null as an unset value.
     */
    public ObservableField<Boolean> loading = new ObservableField(Boolean.valueOf(false));
    public ObservableField<String> query = new ObservableField("");
    public ObservableField<MangaThumbItem.DownloadProgressType> thumbItem = new ObservableField(null);
    public ObservableField<ItemClickListener> error = new ObservableField(null);
    public ObservableField<Boolean> visible = new ObservableField(Boolean.valueOf(true));
    public ObservableField<Boolean> enabled = new ObservableField(Boolean.valueOf(true));
    public ObservableField<Boolean> checked = new ObservableField(null);
}
