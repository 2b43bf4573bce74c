package com.zalsavel.mangarock.android.viewer.app;

import com.zalsavel.mangarock.android.screens.BaseActivity;

/**
 * The old photo viewer's screen, as its bars and settings dialog see it: the activity they inflate
 * into and the one that takes their callbacks. No screen of the current app is one.
 */
public abstract class PhotoViewer extends BaseActivity implements MDPhotoViewerActionBar.ActionBarCallbacks,
        MDPhotoViewerBottomControls.BottomControlsListener, MDPhotoViewerSetting.SettingCallbacks {
}
