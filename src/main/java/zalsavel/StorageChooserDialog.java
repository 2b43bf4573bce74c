/*
 * Configures and opens a storage chooser through process-wide static state: the settings, dialog,
 * current path and both listeners are public static fields, so one configuration is shared by
 * every instance and by any code that reads them. Builder copies its flags into a SettingsState,
 * and build passes it to the constructor, which overwrites the static config. show creates the
 * dialog, installs do-nothing listeners where none are set, then either opens a secondary chooser
 * at a path or shows a ChooserDialogFragment.
 */
package zalsavel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.codekidlabs.storagechooser.fragments.ChooserDialogFragment;
import com.codekidlabs.storagechooser.utils.DiskUtil;

import java.util.ArrayList;

public final class StorageChooserDialog {

    /**
     * build, through the package constructor, must run before show, which reads this field.
     */
    public static SettingsState config;
    private Activity activity;
    public static Dialog dialog;
    /**
     * Starts null; show consults it only when config.ready is set.
     */
    public static String currentPath = null;
    public static SelectListener selectCallback;
    public static CancelListener cancelCallback;
    final String tag = this.getClass().getName();

    public static void setSelectCallback(SelectListener selectListener) {
        selectCallback = selectListener;
    }

    public StorageChooserDialog() {
    }

    StorageChooserDialog(Activity activity, SettingsState settingsState) {
        config = settingsState;
        this.activity = activity;
    }
    public enum FileType {
        MP3,
        MP4,
        TXT,
        TTF
    }
    public interface SelectListener {
        void onPathSelected(String path);
    }

    public interface CancelListener {
        void onCancel();
    }
    public static final class Builder {
        public Activity activity;
        /**
         * Each Builder creates its own SettingsState, but build publishes it as the shared static
         * config.
         */
        public SettingsState config = new SettingsState();
        public boolean showHidden = false, showDirectories = false;
        private boolean showFiles = false, multiSelect = false, showCreateDirectory = false, showFileSizes = false, showHiddenFiles = false, skipEmptyDirectories = false, useOldStyle = false;
        public String folderName;
        /**
         * The memory bar over the storage list (the flag build() stores as config.visible), saving
         * the chosen path (config.selected), and the chooser type ("dir" picks a directory).
         */
        public boolean memoryBar, preference;
        public String type;
        private FileType fileType;
        private StorageChooserConfig folderMode;
        private ArrayList<FileType> allowedFileTypes;

        public StorageChooserDialog build() {

            // Builder flags go to differently named config fields; show reads ready
            // (showFileSizes) and enabled (multiSelect).
            config.selected =useOldStyle;
            config.visible =showDirectories;
            config.pendingRestore =showHidden;
            config.loaded =showFiles;
            config.dirty =showCreateDirectory;
            config.enabled =multiSelect;
            config.stale =skipEmptyDirectories;
            config.ready =showFileSizes;
            config.changed =showHiddenFiles;
            // memoryBar and preference can only switch visible and selected on, never off, over
            // the copied flags.
            if (memoryBar) config.visible = true;
            if (preference) config.selected = true;
            config.type = type;
            config.pendingStatus = this.folderMode;
            config.selectedItem = this.fileType;
            config.items = this.allowedFileTypes;
            // A null folderName is stored as the string "none".
            if (folderName == null) {
                config.defaultKey = "none";
            } else {
                config.defaultKey = folderName;
            }

            return new StorageChooserDialog(activity, config);

        }
    }

    public final void show() {

        // A new dialog replaces the static one on each call; activity is set only by the package
        // constructor, so the public no-argument constructor leaves it null.
        dialog = new Dialog(activity , com.codekidlabs.storagechooser.R.style.DialogTheme);
        if (selectCallback==null) {
            selectCallback = new SelectListener() {
                @Override
                public void onPathSelected(String path) {
                    // Default listener ignores the selection.
                }
            };
        }
        if (cancelCallback==null) {
            cancelCallback = new CancelListener() {
                @Override
                public void onCancel() {
                    // Default listener ignores cancellation.
                }
            };
        }
        // Example: with showFileSizes (ready) true and a currentPath set, that path opens
        // directly; with ready false and multiSelect (enabled) true, the chooser opens at
        // currentKey or, if unset, the external storage root; otherwise the fragment dialog is
        // shown.
        if (config.ready && currentPath != null) {
            DiskUtil.showSecondaryChooser(currentPath, config);
        } else if (config.enabled) {
            if (config.currentKey == null) {
                DiskUtil.showSecondaryChooser(Environment.getExternalStorageDirectory().getAbsolutePath(), config);
            } else {
                DiskUtil.showSecondaryChooser(config.currentKey, config);
            }
        } else {
            ChooserDialogFragment chooserDialogFragment = new ChooserDialogFragment();
            // build never sets config.fragmentManager, so it has to be filled in elsewhere before
            // this branch runs.
            chooserDialogFragment.show(config.fragmentManager, "storagechooser_dialog");
        }
    }

}
