/*
 * Advanced reader settings dialog. onCreateView binds the views, loads each checkbox from
 * DeviceInfo, and enables the Webtoon row only while Smart Reading is on and the volume-reverse
 * row only while volume navigation is on. Each row click flips its checkbox and immediately writes
 * the new state back to DeviceInfo. The two parent toggles also update their dependent row.
 * Dismissal notifies settingsCallback, and onDestroyView unbinds the views.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.R;
import com.zalsavel.mangarock.android.screens.BaseDialogFragment;

import zalsavel.DeviceInfo;
import zalsavel.AdvancedSettingsBackClickListener;

public class MDAdvancedSettingsFragmentDialog extends BaseDialogFragment {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.checkbox_auto_lock_zoom)
    CheckBox mCheckBoxAutoLockZoom;

    @Bind(R.id.checkbox_tap_twice)
    CheckBox mCheckBoxTapTwice;

    @Bind(R.id.checkbox_auto_download_chapter)
    CheckBox mCheckBoxAutoDownloadChapter;

    @Bind(R.id.checkbox_auto_delete_chapters)
    CheckBox mCheckBoxAutoDeleteChapters;

    @Bind(R.id.checkbox_smart_reading)
    CheckBox mCheckBoxSmartReading;

    @Bind(R.id.checkbox_webtoon)
    CheckBox mCheckBoxWebtoon;

    @Bind(R.id.container_webtoon)
    View mContainerWebtoon;

    @Bind(R.id.checkbox_discovery)
    CheckBox mCheckBoxDiscovery;

    @Bind(R.id.checkbox_volume_navigation)
    CheckBox mCheckBoxVolumeNavigation;

    @Bind(R.id.checkbox_volume_reverse)
    CheckBox mCheckBoxVolumeReverse;

    @Bind(R.id.container_volume_reverse)
    View mContainerVolumeReverse;

    /**
     * Optional listener told when the dialog is dismissed; when it is null, nothing is notified.
     */
    public MDPhotoViewerSetting.SettingDismissListener settingsCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the dialog's own theme, set in onCreate before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.AdvancedSettingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.photo_viewer_options_advance_dialog, container, false);
        // Must run before any bound field is used below; the fields are non-null only from here
        // until unbind in onDestroyView.
        ButterKnife.bind(this, view);
        mToolbar.setTitle(R.string.e_settings_advance_settings_advanced_settings_title);
        mToolbar.setNavigationIcon(R.drawable.mr_backbutton);
        mToolbar.setNavigationOnClickListener(AdvancedSettingsBackClickListener.create(this));

        mCheckBoxAutoLockZoom.setChecked(DeviceInfo.isAutoLockZoom());
        mCheckBoxTapTwice.setChecked(DeviceInfo.isTapTwice());
        mCheckBoxAutoDownloadChapter.setChecked(DeviceInfo.isAutoDownloadChapter());
        mCheckBoxAutoDeleteChapters.setChecked(DeviceInfo.isAutoDeleteChapters());
        mCheckBoxSmartReading.setChecked(DeviceInfo.isSmartReading());
        mCheckBoxWebtoon.setChecked(DeviceInfo.isWebtoonMode());
        mContainerWebtoon.setEnabled(DeviceInfo.isSmartReading()); // disable 'Webtoon mode' if Smart Reading is OFF
        mCheckBoxDiscovery.setChecked(DeviceInfo.isShowDiscoveryPage());
        mCheckBoxVolumeNavigation.setChecked(DeviceInfo.isVolumeNavigation());
        mCheckBoxVolumeReverse.setChecked(DeviceInfo.isVolumeReverse());
        mContainerVolumeReverse.setEnabled(DeviceInfo.isVolumeNavigation()); // disable 'Reverse volume key' if Volume navigation is OFF
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notified after the fragment's own dismissal handling has run.
        if (settingsCallback != null) {
            settingsCallback.onDismissed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so the click handlers must not run once the view
        // is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.container_auto_lock_zoom)
    public void onAutoLockZoomClicked(View view) {
        // Flips first and then stores the checkbox's new value. For example, an unchecked box
        // becomes checked and setAutoLockZoom(true) is written. Every toggle handler below follows
        // this order.
        mCheckBoxAutoLockZoom.setChecked(!mCheckBoxAutoLockZoom.isChecked());
        DeviceInfo.setAutoLockZoom(mCheckBoxAutoLockZoom.isChecked());
    }

    @OnClick(R.id.container_tap_twice)
    public void onTwiceClicked(View v) {
        mCheckBoxTapTwice.setChecked(!mCheckBoxTapTwice.isChecked());
        DeviceInfo.setTapTwice(mCheckBoxTapTwice.isChecked());
    }

    @OnClick(R.id.container_auto_download_chapter)
    public void onAutoDownloadClicked(View view) {
        mCheckBoxAutoDownloadChapter.setChecked(!mCheckBoxAutoDownloadChapter.isChecked());
        DeviceInfo.setAutoDownloadChapter(mCheckBoxAutoDownloadChapter.isChecked());
    }

    @OnClick(R.id.container_auto_delete_chapters)
    public void onAutoDeleteClicked(View view) {
        mCheckBoxAutoDeleteChapters.setChecked(!mCheckBoxAutoDeleteChapters.isChecked());
        DeviceInfo.setAutoDeleteChapters(mCheckBoxAutoDeleteChapters.isChecked());
    }

    @OnClick(R.id.container_smart_reading)
    public void onSmartReadingClicked(View view) {
        mCheckBoxSmartReading.setChecked(!mCheckBoxSmartReading.isChecked());
        DeviceInfo.setSmartReading(mCheckBoxSmartReading.isChecked());
        // Reads the stored value back to enable or disable the Webtoon row. Turning Smart Reading
        // off only disables that row; the stored Webtoon value and its checkbox are left
        // unchanged.
        mContainerWebtoon.setEnabled(DeviceInfo.isSmartReading()); // disable 'Webtoon mode' if Smart Reading is OFF
    }

    @OnClick(R.id.container_webtoon)
    public void onWebtoonModeContainerClicked(View view) {
        mCheckBoxWebtoon.setChecked(!mCheckBoxWebtoon.isChecked());
        // Reachable only while the Webtoon row is enabled, that is while Smart Reading is on.
        DeviceInfo.setWebtoonMode(mCheckBoxWebtoon.isChecked());
    }

    @OnClick(R.id.container_discovery)
    public void onShowDiscoveryPageClicked(View view) {
        mCheckBoxDiscovery.setChecked(!mCheckBoxDiscovery.isChecked());
        DeviceInfo.setShowDiscoveryPage(mCheckBoxDiscovery.isChecked());
    }

    @OnClick(R.id.container_volume_navigation)
    public void onVolumeNavigationClicked(View view) {
        mCheckBoxVolumeNavigation.setChecked(!mCheckBoxVolumeNavigation.isChecked());
        DeviceInfo.setVolumeNavigation(mCheckBoxVolumeNavigation.isChecked());
        // As with Smart Reading, turning volume navigation off disables the reverse row but keeps
        // the stored reverse value.
        mContainerVolumeReverse.setEnabled(DeviceInfo.isVolumeNavigation()); // disable 'Reverse volume key' if Volume navigation is OFF
    }

    @OnClick(R.id.container_volume_reverse)
    public void onVolumeReverseClicked(View view) {
        mCheckBoxVolumeReverse.setChecked(!mCheckBoxVolumeReverse.isChecked());
        // Reachable only while the reverse row is enabled, that is while volume navigation is on.
        DeviceInfo.setVolumeReverse(mCheckBoxVolumeReverse.isChecked());
    }
}
