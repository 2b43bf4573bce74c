/*
 * Lists the other installed apps that declare an activity for the migrate-data action. When one is
 * tapped, its package name goes to a storage-picking fragment hosted by the same activity.
 * onCreateView binds the views and keeps the inflater, and each onResume rebuilds the list from
 * the package manager through populateApps, which inflates one row per app. onAppClicked then adds
 * the MigrateDataSelectStorageFragment kept on MigrateDataActivity to the fragment container.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zalsavel.AppComponentHolder;
import zalsavel.AppUtils;
import zalsavel.MigrateDataOptionClickListener;

public class MigrateDataFragment extends BaseFragment {

  @Bind(R.id.apps_list)
  LinearLayout mAppListView;
  @Bind(R.id.migration_inst)
  TextView mInstructionTxt;
  @Bind(R.id.migration_choose_app)
  TextView mChooseAppTxt;

  /**
   * Kept from onCreateView so populateApps can inflate rows later; populateApps needs onCreateView
   * to have run first.
   */
  LayoutInflater inflater;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_settings_migrate_data, container, false);

    ButterKnife.bind(this, contentView);
    this.inflater = inflater;
    return contentView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The list is rebuilt on every resume, so apps installed or removed while the screen was in
    // the background are picked up.
    PackageManager pm = AppComponentHolder.instance.appComponent.getPackageManager();
    List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_META_DATA);
    List<AppInfo2> apps = new ArrayList<AppInfo2>();
    Intent intent = new Intent("com.zalsavel.mangarock.android.MIGRATE_DATA");
    // Packages that can receive migrated data
    Set<String> targetPackages = new HashSet<>();
    // Only packages with an activity that resolves the migrate-data intent are candidates. The
    // HashSet collapses several matching activities of one package into one entry and gives the
    // later loop a constant-time lookup.
    for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
      targetPackages.add(info.activityInfo.packageName);
    }
    String curPackage = AppUtils.getPackageName();
    for (PackageInfo p : packs) {
      // The running app's own package is skipped even if it also resolves the intent.
      if (targetPackages.contains(p.packageName) && !curPackage.equals(p.packageName)) {
        ApplicationInfo ai = p.applicationInfo;
        // A missing description or label becomes an empty string, which populateApps treats the
        // same as no description.
        String descr = ai.loadDescription(pm) != null ? ai.loadDescription(pm).toString() : "";
        String label = ai.loadLabel(pm) != null ? ai.loadLabel(pm).toString() : "";
        Drawable icon = ai.loadIcon(pm);
        AppInfo2 info = new AppInfo2(p.packageName, label, descr, p.versionName, p.versionCode, icon);
        apps.add(info);
      }
    }

    populateApps(apps);
  }

  private void populateApps(List<AppInfo2> apps) {
    // Clearing first keeps rows from piling up, since onResume calls this on every resume.
    mAppListView.removeAllViews();

    // With no candidate app, the list and its heading are hidden and the instruction switches to
    // the no-app message. Otherwise all three are shown with the best-result hint.
    boolean noApp = apps == null || apps.size() == 0;
    if (noApp) {
      mAppListView.setVisibility(View.GONE);
      mChooseAppTxt.setVisibility(View.GONE);
      mInstructionTxt.setText(R.string.settings_migrate_no_app_on_device);
    } else {
      mAppListView.setVisibility(View.VISIBLE);
      mChooseAppTxt.setVisibility(View.VISIBLE);
      mInstructionTxt.setText(R.string.settings_migrate_best_result);
    }
    for (AppInfo2 appInfo : apps) {
      View view = inflater.inflate(R.layout.item_mr_app_info, null, false);

      String description;
      String descingFormat;
      // The two format strings take different arguments: the short one receives only versionName,
      // and the full one receives description then versionName. For example, an empty description
      // yields the short format filled with just the version.
      if (appInfo.description == null || "".equals(appInfo.description)) {
        descingFormat = getString(R.string.settings_Migrate_Data_app_description_short);
      } else {
        descingFormat = getString(R.string.settings_Migrate_Data_app_description_full);
      }
      if (appInfo.description == null || "".equals(appInfo.description)) {
        description = String.format(descingFormat, appInfo.versionName);
      } else {
        description = String.format(descingFormat, appInfo.description, appInfo.versionName);
      }

      ((TextView) view.findViewById(R.id.app_name)).setText(appInfo.label);
      ((TextView) view.findViewById(R.id.app_description)).setText(description);
      ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(appInfo.icon);

      // The listener receives this fragment and the row's AppInfo2, so a tap carries that app's
      // data.
      view.findViewById(com.zalsavel.mangarock.android.R.id.container).setOnClickListener(new MigrateDataOptionClickListener(this, appInfo));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // getDimensionPixelOffset truncates the dimension to whole pixels for the gap below each
      // row.
      params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.common_8dp);
      mAppListView.addView(view, params);
    }
  }
  /**
   * Static handler for a row tap. It returns early when the fragment is detached or its activity
   * is finishing, because the host must be a live MigrateDataActivity for the cast and the
   * fragment transaction.
   */
  public static void onAppClicked(MigrateDataFragment thizz, AppInfo2 appInfo, View view) {
    String targetPackage = appInfo.packageName;
    if (thizz.getActivity() == null || thizz.getActivity().isFinishing()) {
      return;
    }
    MigrateDataActivity activity = (MigrateDataActivity) thizz.getActivity();
    activity.mToolbar.setTitle(com.codekidlabs.storagechooser.R.string.choose_storage);
    // The storage fragment is created once and kept on the activity, so repeated taps reuse the
    // same instance.
    if (activity.storageFragment == null) {
      activity.storageFragment = MigrateDataSelectStorageFragment.newInstance();
    }
    // Flushing pending transactions makes isAdded reflect a commit made by an earlier tap, so a
    // quick second tap returns instead of adding the fragment twice.
    activity.getSupportFragmentManager().executePendingTransactions();
    if (activity.storageFragment.isAdded()) {
      return;
    }
    // targetPackage has to be set before the add is committed, because the storage fragment uses
    // it when the user confirms a storage.
    activity.storageFragment.targetPackage = targetPackage;
    MigrateDataSelectStorageFragment selectStorageFragment = activity.storageFragment;
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.fragment_container, selectStorageFragment, "MigrateDataSelectStorageFragment");
    transaction.commit();
  }

  /**
   * Holds the package-manager data shown for one row and the package name handed on when it is
   * tapped.
   */
  public static final class AppInfo2 {
    public String packageName;
    public String label;
    public String description;
    public String versionName;
    public int versionCode;
    public Drawable icon;

    AppInfo2(String packageName, String label, String description, String versionName, int versionCode, Drawable icon) {
      this.packageName = packageName;
      this.label = label;
      this.description = description;
      this.versionName = versionName;
      this.versionCode = versionCode;
      this.icon = icon;
    }
  }
}
