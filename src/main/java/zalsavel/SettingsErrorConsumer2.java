package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SettingsErrorConsumer2 implements ccd {

    /**
     * Holds no fragment reference, so a single shared instance serves all errors.
     */
    public static final SettingsErrorConsumer2 INSTANCE = new SettingsErrorConsumer2();

    @Override
    public final void accept(Object obj) {
        SettingsFragment.onSettingsError((Throwable) obj);
    }
}
