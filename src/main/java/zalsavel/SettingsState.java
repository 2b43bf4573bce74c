/*
 * Mutable holder with no behaviour: flags, keys, a retry counter, the chosen file type and dialog
 * config, title, item list, fragment manager and preferences, all public fields that callers read
 * and set.
 */
package zalsavel;

import android.app.FragmentManager;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class SettingsState {
    public boolean enabled;
    public boolean visible;
    public boolean selected;

    public String defaultKey;
    public String currentKey;
    public String lastKey;

    public boolean dirty;
    public boolean changed;
    public boolean loaded;
    public boolean stale;
    public boolean ready;
    public boolean pendingRestore;
    public int retryCount;

    public StorageChooserDialog.FileType selectedItem;
    public StorageChooserConfig pendingStatus;

    public String title;
    public String type;
    public ArrayList<StorageChooserDialog.FileType> items;
    public FragmentManager fragmentManager;
    public SharedPreferences preferences;
}
