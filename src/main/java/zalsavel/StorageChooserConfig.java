/*
 * Holds default labels, messages and colours for a storage chooser as preset mutable fields;
 * callers change the public ones directly, while the private ones keep their defaults.
 */
package zalsavel;

import android.graphics.Color;

import com.codekidlabs.storagechooser.R;

public final class StorageChooserConfig {

  public String selectLabel = "Select";
  public String createLabel = "Create";
  private String newFolderLabel = "New Folder";
  private String cancelLabel = "Cancel";
  public String chooseStorageTitle = "Choose Storage";
  public String internalStorageLabel = "Internal Storage";
  public String folderCreatedMessage = "Folder Created";
  public String folderErrorMessage = "Error occured while creating folder. Try again.";
  public String folderNameHint = "Folder Name";
  public String emptyFolderNameMessage = "Empty Folder Name";
  /**
   * This field and chevronBgColor hold colour resource ids, whereas accentColor and titleColor
   * hold ARGB colour ints.
   */
  private int backgroundColor = android.R.color.black;
  public int chevronBgColor = R.color.chevronBgColor;
  public int accentColor = Color.WHITE;
  public int titleColor = Color.BLACK;
}
