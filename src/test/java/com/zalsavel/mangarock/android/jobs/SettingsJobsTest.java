package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.settings.DataSaverActivity;
import com.zalsavel.mangarock.android.screens.settings.ImageSizeActivity;
import com.zalsavel.mangarock.android.screens.settings.SelectDownloadStorageActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.DataSaver;
import zalsavel.StorageLocator;

/** Jobs 36-38: the settings screens; each switch row changes the preference the app stores. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** The settings screen as the More tab opens it. */
    private static SettingsActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    private static SettingsFragment fragment(FragmentActivity activity) {
        SettingsFragment f = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("Settings");
        assertNotNull(f);
        return f;
    }

    /** A tap on the row that holds the switch, as a user toggles it. */
    private static boolean toggleRow(View root, int switchId) {
        Switch s = root.findViewById(switchId);
        boolean before = s.isChecked();
        ((View) s.getParent()).performClick();
        idle();
        assertEquals(!before, s.isChecked());
        return s.isChecked();
    }

    @Test
    public void settingsSwitchStoresTheNotificationPreference() {
        SettingsActivity settings = openSettings();
        SettingsFragment f = fragment(settings);
        boolean checked = toggleRow(f.getView(), R.id.stack_all_notification_switch);
        assertEquals(checked, f.mUserSettings.getBoolean("favorite-stack-notifications"));
        checked = toggleRow(f.getView(), R.id.stack_all_notification_switch);
        assertEquals(checked, f.mUserSettings.getBoolean("favorite-stack-notifications"));
    }

    @Test
    public void downloadSettingsSwitchStoresAutoDownloadAndFavouritesStayOffUnpaid() {
        SettingsActivity settings = openSettings();
        fragment(settings).getView().findViewById(R.id.download_auto_download_new_chapters).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsDownloadActivity.class.getName(), next.getComponent().getClassName());

        SettingsDownloadActivity downloads = Robolectric.buildActivity(SettingsDownloadActivity.class, next).setup().get();
        idle();
        Switch fromDownload = downloads.findViewById(R.id.setting_from_download_action);
        boolean before = fromDownload.isChecked();
        downloads.findViewById(R.id.setting_from_download_container).performClick();
        idle();
        assertEquals(!before, downloads.mUserSettings.getBoolean("bool-auto-download-from-download"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Auto-download of favourites' new chapters is for paying users: an unpaid user has it off.
        assertFalse(downloads.mUserSettings.getBoolean("favorite-auto-download-new-chap"));
        assertFalse(((Switch) downloads.findViewById(R.id.setting_from_favorite_action)).isChecked());
    }

    @Test
    public void dataSaverScreenSwitchStoresWifiOnlyDownloads() {
        SettingsActivity settings = openSettings();
        View root = fragment(settings).getView();
        // The data saver switch on the settings screen; "view more" shows while it is on.
        if (!DataSaver.isDataSaverOn()) {
            assertTrue(toggleRow(root, R.id.data_saver_switch));
        }
        assertTrue(DataSaver.isDataSaverOn());
        View viewMore = root.findViewById(R.id.data_saver_view_more);
        assertEquals(View.VISIBLE, viewMore.getVisibility());
        viewMore.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DataSaverActivity.class.getName(), next.getComponent().getClassName());

        DataSaverActivity saver = Robolectric.buildActivity(DataSaverActivity.class, next).setup().get();
        idle();
        boolean before = DataSaver.isDownloadWifiOnly();
        boolean checked = toggleRow(saver.getWindow().getDecorView(), R.id.data_saver_download_wifi_switch);
        assertEquals(!before, checked);
        assertEquals(checked, DataSaver.isDownloadWifiOnly());

        // Job 38: the image size row opens its screen; choosing large images, once confirmed, is stored.
        int size = DataSaver.getReduceDataImageSize();
        try {
            DataSaver.setReduceDataImageSize(1);
            saver.findViewById(R.id.data_saver_image_size).performClick();
            Intent sizeIntent = shadowOf(saver).getNextStartedActivity();
            assertEquals(ImageSizeActivity.class.getName(), sizeIntent.getComponent().getClassName());
            ImageSizeActivity sizes = Robolectric.buildActivity(ImageSizeActivity.class, sizeIntent).setup().get();
            assertTrue(sizes.mSizeSmall.isChecked());
            sizes.findViewById(R.id.data_saver_image_size_large_container).performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(2, DataSaver.getReduceDataImageSize());
            assertTrue(sizes.mSizeLarge.isChecked());
        } finally {
            DataSaver.setReduceDataImageSize(size);
        }
    }

    @Test
    public void downloadStorageChosenFromTheListIsStored() {
        SettingsActivity settings = openSettings();
        SettingsFragment f = fragment(settings);
        String before = f.mDownloadConfig.getString("downloads-storage");
        f.getView().findViewById(R.id.settings_storage_btn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SelectDownloadStorageActivity.class.getName(), request.intent.getComponent().getClassName());

        // Job 37: the storage screen lists the device's volumes; a tap on one picks it.
        SelectDownloadStorageActivity chooser = Robolectric.buildActivity(SelectDownloadStorageActivity.class, request.intent).setup().get();
        idle();
        LinearLayout list = chooser.findViewById(R.id.storage_list);
        assertTrue(list.getChildCount() > 0);
        list.getChildAt(0).findViewById(com.zalsavel.mangarock.android.R.id.container).performClick();
        assertTrue(chooser.isFinishing());
        Intent picked = shadowOf(chooser).getResultIntent();
        try {
            shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, picked);
            idle();
            File chosen = StorageLocator.getWritableAppDir(new File(picked.getStringExtra("DownloadStoragePath")), true);
            assertEquals(chosen.getAbsolutePath(), f.mDownloadConfig.getString("downloads-storage"));
        } finally {
            f.mDownloadConfig.putString("downloads-storage", before);
        }
    }

    @Test
    public void storageScreenListsTheVolumesAndTheOneTappedBecomesTheDownloadStorage() {
        SettingsActivity settings = openSettings();
        SettingsFragment f = fragment(settings);
        String before = f.mDownloadConfig.getString("downloads-storage");
        f.getView().findViewById(R.id.settings_storage_btn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectDownloadStorageActivity.class.getName(), next.getComponent().getClassName());

        SelectDownloadStorageActivity storage = Robolectric.buildActivity(SelectDownloadStorageActivity.class, next).setup().get();
        idle();
        // One row per storage volume the device reports; a tap on a row chooses that volume.
        LinearLayout rows = storage.findViewById(R.id.storage_list);
        assertEquals(StorageLocator.getStorageVolumes().size(), rows.getChildCount());
        rows.getChildAt(0).findViewById(com.zalsavel.mangarock.android.R.id.container).performClick();
        assertTrue(storage.isFinishing());
        Intent result = shadowOf(storage).getResultIntent();
        String chosen = result.getStringExtra("DownloadStoragePath");

        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, result);
        idle();
        File dir = StorageLocator.getWritableAppDir(new File(chosen), true);
        assertEquals(dir.getAbsolutePath(), f.mDownloadConfig.getString("downloads-storage"));
        f.mDownloadConfig.putString("downloads-storage", before);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
