/*
 * Callable bound to one SettingsFragment. Each call returns the result of the static
 * computeDownloadSize for that fragment, so it can be run off the calling thread.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

import java.util.concurrent.Callable;

public final class SettingsSizeCallable implements Callable {
    private final SettingsFragment fragment;

    public SettingsSizeCallable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        return SettingsFragment.computeDownloadSize(this.fragment);
    }
}
