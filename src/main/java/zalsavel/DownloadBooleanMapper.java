package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

/**
 * Maps each Boolean through selectFirst, together with the observable captured at construction.
 */
public final class DownloadBooleanMapper implements Function2 {
    private final Observable2 source;

    public DownloadBooleanMapper(Observable2 observable2) {
        this.source = observable2;
    }

    @Override
    public final Object apply(Object obj) {
        return SettingsDownloadActivity.selectFirst(this.source, (Boolean) obj);
    }
}
