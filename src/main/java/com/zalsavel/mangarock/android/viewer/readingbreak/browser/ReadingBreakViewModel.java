/*
 * Holds two observable flags for the reading-break screen: visibility, which starts true, and dark
 * theme, read once at construction from the stored theme preference.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.browser;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import zalsavel.PrefUtils;

public final class ReadingBreakViewModel extends ViewModel {

    final MutableLiveData<Boolean> visible;
    final MutableLiveData<Boolean> darkTheme;

    public ReadingBreakViewModel() {
        final MutableLiveData<Boolean> visible = new MutableLiveData<>();
        visible.setValue(true);
        this.visible = visible;

        final MutableLiveData<Boolean> darkTheme = new MutableLiveData<>();
        // Dark only when the stored value is exactly 1; a missing preference reads as 0, so the
        // theme is light.
        darkTheme.setValue(PrefUtils.getInt("app-theme-config-value", 0) == 1);
        this.darkTheme = darkTheme;
    }
}
