/*
 * Lists storage volumes and lets the user pick one, or pick a folder by hand, as the download
 * location. onAttach loads the icons, onCreateView inflates and binds the views, and onResume
 * rebuilds one row per volume from StorageLocator. The static methods are entry points for the
 * listener objects: after permissions are checked, showDirectoryPicker opens a folder chooser.
 * selectStorage and selectCustomPath end the host activity with the chosen name and path as its
 * result.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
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
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import zalsavel.DownloadStorageSelectionListener;
import zalsavel.FileUtils;
import zalsavel.SelectDownloadPathListener;
import zalsavel.StorageChooserDialog;
import zalsavel.StorageLocator;
import zalsavel.StorageOptionClickListener;

public class SelectDownloadStorageFragment extends BaseFragment {
  @Bind(R.id.storage_list)
  LinearLayout mStorageListView;
  @Bind(R.id.migration_space_info)
  TextView mSpaceInfoTxt;
  @Bind(R.id.migration_space_divider1)
  View mSpaceInfoDivider1;
  @Bind(R.id.migration_space_divider2)
  View mSpaceInfoDivider2;
  @Bind(R.id.migration_choose_storage)
  TextView mChooseStorageTxt;
  /**
   * Loaded in onAttach and used by populateStorageList, which runs later from onResume.
   */
  private Drawable internalStorageIcon;
  private Drawable externalStorageIcon;
  LayoutInflater layoutInflater;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The two drawables are read by fixed index from the MRIcons styled attributes, and the array
    // is recycled once they are read.
    TypedArray typedArray = context.obtainStyledAttributes(R.styleable.MRIcons);
    this.externalStorageIcon = typedArray.getDrawable(30);
    this.internalStorageIcon = typedArray.getDrawable(23);
    typedArray.recycle();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The space-info text and its dividers are hidden on each resume.
    mSpaceInfoTxt.setVisibility(View.GONE);
    mSpaceInfoDivider1.setVisibility(View.GONE);
    mSpaceInfoDivider2.setVisibility(View.GONE);
    mChooseStorageTxt.setText(R.string.settings_Data_choose_storage);
    List<StorageInfo> arrayList = new ArrayList();
    AbstractMap storages = StorageLocator.getStorageVolumes();
    // Keys are storage paths, values are storage names.
    for (String key : (Set<String>) storages.keySet()) {
      // Each volume yields a StorageInfo whose free space is measured now, so the list is
      // refreshed on each resume.
      arrayList.add(new StorageInfo((String) storages.get(key), key, false));
    }
    this.populateStorageList(arrayList);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
    View view = layoutInflater.inflate(R.layout.fragment_settings_migrate_data_select_storage, container, false);
    ButterKnife.bind(this, view);
    // Kept for populateStorageList, which inflates the rows outside onCreateView.
    this.layoutInflater = layoutInflater;
    return view;
  }

  private void populateStorageList(List<StorageInfo> storages) {
    // Clearing first keeps repeated onResume calls from adding duplicate rows.
    mStorageListView.removeAllViews();
    for (StorageInfo storage : storages) {
      // Each row is inflated with no parent, so explicit layout params are supplied when it is
      // added below.
      View view = layoutInflater.inflate(R.layout.item_storage_info, null, false);
      String storageName = getString(R.string.settings_Migrate_Data_Storage_Name, storage.name);
      String storageSize = getString(R.string.settings_Migrate_Data_Storage_Free_Space, storage.sizeLabel);
      // Rows whose name contains "Internal" get the internal icon; all others get the external
      // one.
      Drawable storageIcon = storage.internal ? internalStorageIcon : externalStorageIcon;

      ((TextView) view.findViewById(R.id.storage_name)).setText(Html.fromHtml(storageName));
      ((TextView) view.findViewById(R.id.free_space)).setText(storageSize);
      ((ImageView) view.findViewById(com.zalsavel.mangarock.android.R.id.icon)).setImageDrawable(storageIcon);
      view.findViewById(com.zalsavel.mangarock.android.R.id.container).setOnClickListener(new StorageOptionClickListener(this, storage));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.bottomMargin = (int) this.getActivity().getResources().getDimension(R.dimen.migrate_data_default_padding);

      mStorageListView.addView(view, params);
    }
  }

  @OnClick(R.id.manual_select_btn)
  public void onManualSelectClick() {
    // Asks for both external-storage permissions through BaseFragment.checkPermissions and passes
    // a DownloadStorageSelectionListener bound to this fragment.
    this.checkPermissions(new DownloadStorageSelectionListener(this), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
  }

  public static void showDirectoryPicker(SelectDownloadStorageFragment fragment, String[] permissions, String[] grantedPermissions, boolean permissionGranted) {
    // When permission is not granted, nothing happens and no picker appears.
    if (permissionGranted) {
      StorageChooserDialog.Builder builder = new StorageChooserDialog.Builder();
      builder.activity = fragment.getActivity();
      FragmentManager fragmentManager = fragment.getActivity().getFragmentManager();
      builder.config.fragmentManager = fragmentManager;
      builder.memoryBar = true;
      builder.preference = true;
      // The "dir" type asks the chooser for a directory rather than a file.
      builder.type = "dir";
      builder.build().show();
      StorageChooserDialog.setSelectCallback(new SelectDownloadPathListener(fragment));
    }
  }

  /**
   * The host must be a SelectDownloadStorageActivity, or the cast fails. It finishes with
   * RESULT_OK and the name and path under the keys DownloadStorageName and DownloadStoragePath.
   */
  public static void selectStorage(SelectDownloadStorageFragment fragment, StorageInfo storageInfo, View view) {
    ((SelectDownloadStorageActivity) fragment.getActivity()).finishWithResult(
      Activity.RESULT_OK,
      "DownloadStorageName", storageInfo.name,
      "DownloadStoragePath", storageInfo.path
    );
  }

  /**
   * The name is the text after the last slash, so "/storage/emulated/0/Manga" gives "Manga". A
   * path with no slash gives lastIndexOf -1, so the whole path is used, and a trailing slash gives
   * an empty name.
   */
  public static void selectCustomPath(SelectDownloadStorageFragment fragment, String path) {
    ((SelectDownloadStorageActivity) fragment.getActivity()).finishWithResult(
      Activity.RESULT_OK,
      "DownloadStorageName", path.substring(path.lastIndexOf("/") + 1),
      "DownloadStoragePath", path
    );
  }

  public static final class StorageInfo {
    public boolean internal;
    public String name;
    public String path;
    public long sizeBytes;
    public String sizeLabel;
    public boolean selected;

    StorageInfo(String name, String path, boolean selected) {
      this.name = name;
      this.path = path;
      // A null or empty path gives 0 instead of querying FileUtils. Otherwise the value comes from
      // getAvailableSpaceMb.
      this.sizeBytes = path == null || "".equals(path) ? (long) 0 : FileUtils.getAvailableSpaceMb(path);
      // Integer division picks the unit: 3072 gives 3072/1024 = 3 > 1, so "3 GB", while 2047 gives
      // 1, which is not > 1, so "2047 MB".
      this.sizeLabel = sizeBytes/1024 > 1 ? String.format("%d GB", sizeBytes/1024) : String.format("%d MB", sizeBytes);
      // internal depends only on the name text, and a null name counts as external.
      this.internal = name != null && name.contains("Internal");
      this.selected = false;
    }
  }
}
