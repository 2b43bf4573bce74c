package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps each Boolean through continueWith, together with the observable captured at construction.
 */
public final class DownloadBooleanMapper implements Function {
    private final Observable source;

    public DownloadBooleanMapper(Observable observable2) {
        this.source = observable2;
    }

    @Override
    public final Object apply(Object obj) {
        return SettingsDownloadActivity.continueWith(this.source, (Boolean) obj);
    }
}
