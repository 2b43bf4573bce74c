// Stand-in for storage-chooser 2.0.x DiskUtil: showSecondaryChooser opens the directory browser at
// a path; here the path itself is the chosen one and goes to StorageChooserDialog.selectCallback.
package com.codekidlabs.storagechooser.utils;

import zalsavel.SettingsState;
import zalsavel.StorageChooserDialog;

public class DiskUtil {

    public static void showSecondaryChooser(String path, SettingsState config) {
        if (StorageChooserDialog.selectCallback != null) {
            StorageChooserDialog.selectCallback.onPathSelected(path);
        }
    }
}
