/*
 * Holds viewer settings as package-visible LiveData for reading mode, direction, fullscreen, the
 * left-to-right flag and font size, each empty until a value is set. The plain layout and
 * direction fields default to VERTICAL and LTR.
 */
package com.zalsavel.mangarock.android.viewer.settings;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import zalsavel.PrefUtils;

public final class RxViewerSettingsVM extends ViewModel {
    final MutableLiveData<RxViewerSettings.ReadingMode> layoutLiveData = new MutableLiveData<>();

    final MutableLiveData<RxViewerSettings.ReadingDirection> directionLiveData = new MutableLiveData<>();

    final MutableLiveData<Boolean> fullscreenLiveData = new MutableLiveData<>();

    final MutableLiveData<Boolean> isLTR = new MutableLiveData<>();

    final MutableLiveData<Integer> fontSizeLiveData = new MutableLiveData<>();

    RxViewerSettings.ReadingMode layout;

    RxViewerSettings.ReadingDirection direction;

    final boolean isDarkTheme;

    public RxViewerSettingsVM() {
        layout = RxViewerSettings.ReadingMode.VERTICAL;
        direction = RxViewerSettings.ReadingDirection.LTR;
        // Read once at construction: a stored theme value of 1 selects dark, and an unset
        // preference defaults to 0, leaving it false.
        isDarkTheme = PrefUtils.getInt("app-theme-config-value", 0) == 1;
    }
}
