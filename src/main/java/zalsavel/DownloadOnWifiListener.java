package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * The old personalize settings' download-on-Wi-Fi check row: the new state is stored.
 */
public final class DownloadOnWifiListener implements CompoundButton.OnCheckedChangeListener {
    private static final DownloadOnWifiListener INSTANCE = new DownloadOnWifiListener();

    public static DownloadOnWifiListener create() {
        return INSTANCE;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsPersonalizeFragment.setDownloadOnWifi(checked);
    }
}
