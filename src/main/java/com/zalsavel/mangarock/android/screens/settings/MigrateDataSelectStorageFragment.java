/*
 * Second migration step: shows how much space the downloads need and lists storage volumes with
 * their free space. The user either picks a volume or browses to a directory, and the database and
 * storage choice then go to the chosen target app. targetPackage is set by MigrateDataFragment
 * before this fragment is added and survives recreation through the saved state. Both a listed
 * volume and a picked directory go through confirmMigration, which checks that the free megabytes
 * cover the downloads and then asks for confirmation. The Yes button's listener receives the
 * package, name and path that startMigration takes to launch the target app's activity.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.Manifest;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.DatabaseUtils;
import zalsavel.DialogHelper;
import zalsavel.DismissDialogListener;
import zalsavel.DownloadManager;
import zalsavel.FileUtils;
import zalsavel.MigrateConfirmDialogListener;
import zalsavel.MigrateStorageClickListener;
import zalsavel.MigrateStoragePathListener;
import zalsavel.MigrateStorageOptionClickListener;
import zalsavel.MigrateStorageSelectionListener;
import zalsavel.MangaInfoRecorder;
import zalsavel.RecordMarkerD;
import zalsavel.StorageChooserDialog;
import zalsavel.StorageLocator;
import android.support.v7.app.AlertDialog;

public class MigrateDataSelectStorageFragment extends BaseFragment {
  @Bind(R.id.storage_list)
  LinearLayout mStorageListView;
  @Bind(R.id.migration_space_info)
  TextView mSpaceInfoTxt;
  @Bind(R.id.migration_choose_storage)
  TextView mChooseStorageTxt;

  LayoutInflater inflater;
  /**
   * Package of the app that receives the data; saved under "target_package" so it comes back when
   * the fragment is recreated.
   */
  String targetPackage;

  /**
   * Both injected fields are filled in onCreate, so they are null before that.
   */
  @Inject public RecordMarkerD mDownloadConfig;
  @Inject public MangaInfoRecorder mAnalyticsClient;
  private Drawable externalIcon;
  private Drawable internalIcon;

  public static MigrateDataSelectStorageFragment newInstance() {
    return new MigrateDataSelectStorageFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Icons are read once per attach from the MRIcons styleable, and the TypedArray is recycled
    // right after, as the platform requires.
    TypedArray ta = context.obtainStyledAttributes(R.styleable.MRIcons);
    externalIcon = ta.getDrawable(30);
    internalIcon = ta.getDrawable(23);
    ta.recycle();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppComponentHolder.instance.appInjector.inject(this);
    // Restoring only when a saved state exists keeps the value set by MigrateDataFragment on a
    // fresh creation.
    if (savedInstanceState != null) {
      targetPackage = savedInstanceState.getString("target_package");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("target_package", targetPackage);
  }

  @Override
  public void onResume() {
    super.onResume();

    DownloadManager.getInstance();
    // The downloads size in megabytes fills the HTML-formatted space hint; confirmMigration later
    // compares the same figure against free space.
    long downloadSize = DownloadManager.getDownloadsSizeMb();
    mSpaceInfoTxt.setText(Html.fromHtml(getString(R.string.settings_select_storage_space_info, downloadSize)));

    List<StorageInfo> storages = new ArrayList<>();
    // Keys are storage paths, values are their labels
    AbstractMap<String, String> storageLabels = StorageLocator.getStorageVolumes();
    // One StorageInfo is built per volume, and each constructor queries its own free space, so the
    // figures are fresh on every resume.
    for(String path: storageLabels.keySet()) {
      storages.add(new StorageInfo(storageLabels.get(path), path));
    }
    populateStorages(storages);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_settings_migrate_data_select_storage, container, false);
    ButterKnife.bind(this, contentView);
    this.inflater = inflater;

    // The manual-select button gets a listener holding this fragment; listed volumes get their own
    // listeners in populateStorages.
    contentView.findViewById(R.id.manual_select_btn).setOnClickListener(new MigrateStorageClickListener(this));
    return contentView;
  }

  private void populateStorages(List<StorageInfo> data) {
    mStorageListView.removeAllViews();

    // An empty volume list hides the list and its heading, while the space hint set in onResume
    // stays visible either way.
    boolean noApp = data == null || data.size() == 0;
    if (noApp) {
      mStorageListView.setVisibility(View.GONE);
      mChooseStorageTxt.setVisibility(View.GONE);
    } else {
      mStorageListView.setVisibility(View.VISIBLE);
      mChooseStorageTxt.setVisibility(View.VISIBLE);
    }

    for (StorageInfo storage : data) {
      View view = inflater.inflate(R.layout.item_storage_info, null, false);

      String title = getString(R.string.settings_Migrate_Data_Storage_Name, storage.name);
      String freeSpaceText = getString(R.string.settings_Migrate_Data_Storage_Free_Space, storage.freeSpaceText);
      // The icon follows isInternal, which StorageInfo derives from the label text.
      Drawable icon = storage.isInternal ? internalIcon : externalIcon;

      ((TextView) view.findViewById(R.id.storage_name)).setText(Html.fromHtml(title));
      ((TextView) view.findViewById(R.id.free_space)).setText(freeSpaceText);
      ((ImageView) view.findViewById(com.zalsavel.mangarock.android.R.id.icon)).setImageDrawable(icon);

      view.findViewById(com.zalsavel.mangarock.android.R.id.container).setOnClickListener(new MigrateStorageOptionClickListener(this, storage));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // getDimension returns a float pixel size, and the cast drops any fraction.
      params.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.migrate_data_default_padding);
      mStorageListView.addView(view, params);
    }
  }

  /**
   * A listed volume passes both its label and its path to confirmMigration.
   */
  public static void onStorageClicked(MigrateDataSelectStorageFragment thizz, StorageInfo storage, View view) {
    thizz.confirmMigration(thizz.targetPackage, storage.name, storage.path);
  }

  public static void onPathSelected(MigrateDataSelectStorageFragment thizz, String path) {
    // A picked directory passes a null name, so startMigration sends the raw path instead of a
    // storage name. A directory for which getWritableAppDir returns null gets an error dialog and
    // no migration.
    if (StorageLocator.getWritableAppDir(new File(path), true) != null) {
      thizz.confirmMigration(thizz.targetPackage, null, path);
    } else {
      AlertDialog.Builder builder = DialogHelper.createThemedBuilder(thizz.getContext());
      builder.setMessage(builder.getContext().getText(R.string.not_usable_download_storage));
      builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
      AlertDialog dialog = builder.create();
      dialog.show();
    }
  }

  public static void onManualSelectClicked(MigrateDataSelectStorageFragment fragment, View view) {
    // Both storage permissions are requested; the directory browser in onDirectoryPicked is only
    // built when allGranted is true.
    fragment.checkPermissions(new MigrateStorageSelectionListener(fragment), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  private void confirmMigration(String targetPackage, String name, String path) {
    DownloadManager.getInstance();
    long downloadSize = DownloadManager.getDownloadsSizeMb();
    long freeSpaceMb = FileUtils.getAvailableSpaceMb(path);

    // Both values are megabytes. For example, 1500 MB of downloads against 1200 MB free shows the
    // not-enough-space dialog and stops, while equal values pass.
    if (downloadSize > freeSpaceMb) {
      // Dialogs are only built while the activity is alive, since showing one on a finishing
      // activity's window fails.
      if (getActivity() != null && !getActivity().isFinishing()) {
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(getContext());
        builder.setTitle(builder.getContext().getText(R.string.settings_Migrate_Data_not_enough_space_title));
        builder.setMessage(builder.getContext().getText(R.string.settings_Migrate_Data_not_enough_space_msg));
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), DismissDialogListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.show();
      }
      return;
    }
    if (getActivity() != null && !getActivity().isFinishing()) {
      AlertDialog.Builder builder = DialogHelper.createThemedBuilder(getContext());
      builder.setTitle(builder.getContext().getText(R.string.common_Warning));
      builder.setMessage(builder.getContext().getText(R.string.settings_Migrate_Data_confirm_msg));
      builder.setNegativeButton(builder.getContext().getText(R.string.common_No), null);
      // Only Yes carries the migration arguments; No has a null listener, so the dialog just
      // closes.
      builder.setPositiveButton(builder.getContext().getText(R.string.common_Yes), new MigrateConfirmDialogListener(this, targetPackage, name, path));
      AlertDialog dialog = builder.create();
      dialog.show();
    }
  }

  public static void startMigration(MigrateDataSelectStorageFragment thizz, String targetPackage, String name, String path, DialogInterface dialog, int which) {
    AppComponentHolder cm = AppComponentHolder.instance;
    // The destination is the fixed name mangarock.db inside this app's external files directory,
    // and the same absolute path is sent in the db_file_path extra.
    String databasePath = cm.appComponent.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "mangarock.db";
    // restoreDatabase runs before the intent is built, so whatever it writes at databasePath is in
    // place when the target activity starts.
    DatabaseUtils.restoreDatabase(databasePath, "mangarock.db");
    Intent intent = new Intent("com.zalsavel.mangarock.android.MIGRATE_DATA");
    // With an explicit component, the intent goes only to the fixed destination activity class
    // inside targetPackage, not to every app resolving the action.
    intent.setComponent(new ComponentName(targetPackage, "com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity"));
    intent.putExtra("db_file_path", databasePath);
    // Passes the current downloads-storage value from the injected config.
    intent.putExtra("db_downloads_path", thizz.mDownloadConfig.getString("downloads-storage"));
    // Exactly one of name or path is sent: a listed volume sends its label, and a manually picked
    // directory sends its path.
    if (name != null) {
      intent.putExtra("downloads_storage_name", name);
    } else {
      intent.putExtra("downloads_storage_path", path);
    }
    thizz.startActivity(intent);
    // The analytics event is recorded only after startActivity returns.
    thizz.mAnalyticsClient.record("Feature", "Mirgrate", targetPackage, 1);
  }

  /**
   * Static form of a click handler that only closes the dialog.
   */
  public static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  public static void onDirectoryPicked(MigrateDataSelectStorageFragment fragment, String[] permissions,
                                       String[] grantResults, boolean allGranted) {

    // Nothing happens unless every permission was granted. In that case a chooser that shows
    // directories, including hidden ones, is opened through the platform fragment manager.
    if (allGranted) {
      StorageChooserDialog.Builder builder = new StorageChooserDialog.Builder();
      builder.activity = fragment.getActivity();
      FragmentManager fm = fragment.getActivity().getFragmentManager();
      builder.config.fragmentManager = fm;
      builder.showDirectories = true;
      builder.showHidden = true;
      builder.folderName = "dir";
      StorageChooserDialog dialog = builder.build();
      dialog.show();
      // The selection callback is registered statically on StorageChooserDialog and wraps this
      // fragment.
      StorageChooserDialog.setSelectCallback(new MigrateStoragePathListener(fragment));
    }
  }

  /**
   * One row of the storage list, built from a volume label and path.
   */
  public static final class StorageInfo {
    public String name;
    public String path;
    public String freeSpaceText;
    public boolean isInternal;
    public long freeSpaceBytes;

    StorageInfo(String name, String path) {
      this.name = name;
      this.path = path;
      // Despite the field name, this holds megabytes from getAvailableSpaceMb.
      this.freeSpaceBytes = FileUtils.getAvailableSpaceMb(path);
      // Integer division picks the unit. 3000 MB gives 3000/1024 = 2, which is over 1, so the text
      // is "2 GB"; 2000 MB gives 1, not over 1, so the text is "2000 MB".
      if (freeSpaceBytes / 1024 > 1) {
        freeSpaceText = String.format("%d GB", freeSpaceBytes / 1024);
      } else {
        freeSpaceText = String.format("%d MB", freeSpaceBytes);
      }
      // Labels containing "Internal" are marked internal, which selects the internal icon.
      isInternal = name.contains("Internal");
    }
  }
}
