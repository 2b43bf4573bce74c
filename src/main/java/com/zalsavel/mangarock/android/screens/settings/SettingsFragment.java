/*
 * Builds the settings screen. onCreateView inflates and binds the layout, may scroll to a
 * requested section, loads each switch's state from stored preferences, and hides rows that server
 * config or account state turn off. It also starts background loads for storage usage and admin
 * status. The public static methods below each take the fragment as an explicit argument and act
 * on its injected stores and bound views. Storage selection comes back through onActivityResult
 * with request code 83, while the catalog reset and the theme change each pass through a
 * confirmation dialog before acting.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.io.File;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Iterator;

import javax.inject.Inject;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.AppPrefs;
import zalsavel.MiscUtils;
import zalsavel.CategoryFilterManager;
import zalsavel.DataSaver;
import zalsavel.DialogHelper;
import zalsavel.RecordMarkerD;
import zalsavel.DownloadManager;
import zalsavel.DownloadRepository;
import io.reactivex.internal.functions.Functions;
import zalsavel.RecordMarkerG;
import zalsavel.IntentUtils;
import zalsavel.Logs;
import zalsavel.MangaDatabase;
import zalsavel.NabSourceHolder;
import zalsavel.NetworkUtils;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.PrefUtils;
import zalsavel.RxTransformers;
import zalsavel.RecordMarkerK;
import zalsavel.SettingStore;
import zalsavel.SettingsBooleanConsumer2;
import zalsavel.SettingsCheckBoxClickListener;
import zalsavel.SettingsCheckBoxClickListenerB;
import zalsavel.SettingsDialogDismissListener;
import zalsavel.SettingsErrorConsumer;
import zalsavel.SettingsErrorConsumer2;
import zalsavel.SettingsErrorReporter;
import zalsavel.SettingsLongConsumer;
import zalsavel.SettingsSizeCallable;
import zalsavel.SettingsViewBooleanConsumer;
import zalsavel.SwitchClickListener;
import zalsavel.SettingsBooleanConsumer;
import zalsavel.SettingsCheckedListener;
import zalsavel.SettingsCheckedListenerA;
import zalsavel.SettingsCheckedListenerB;
import zalsavel.SettingsCheckedListenerC;
import zalsavel.SettingsCheckedListenerD;
import zalsavel.SettingsCheckedListenerE;
import zalsavel.SettingsCheckedListenerF;
import zalsavel.SettingsClickListener;
import zalsavel.SettingsDialogClickListener;
import zalsavel.SettingsDialogFlagListener;
import zalsavel.SettingsDialogListener;
import zalsavel.SettingsErrorHandler;
import zalsavel.SettingsSwitchListener;
import zalsavel.SettingsTextUpdater;
import zalsavel.SettingsToggleListener;
import zalsavel.StorageLocator;
import zalsavel.StorageManager;
import zalsavel.SyncSettingsMarker;
import zalsavel.ThemeUtils;
import zalsavel.UserAccountManager;
import zalsavel.RecordMarkerJ;
import zalsavel.WheelSettings;

/**
 * Settings screen. Each switch writes its preference as soon as it is toggled, and most of them
 * also push the settings to the account (SettingStore.pushSettings).
 */
public class SettingsFragment extends BaseFragment {

  @Inject public SyncSettingsMarker mSyncConfig;
  @Inject public AppPrefs mAppConfig;
  @Inject public RecordMarkerJ mUserSettings;
  @Inject public RecordMarkerD mDownloadConfig;
  @Inject public DownloadRepository mEnhanceDownloadRepository;
  @Inject public RecordMarkerK mServerConfig;
  @Inject public UserAccountManager mAccountRepository;
  @Inject public RecordMarkerG mIapSettings;
  private ScrollView scrollView;
  private DataSaver dataSaver;
  /**
   * Read once, when the fragment object is constructed; a value of 1 means dark. It only chooses
   * the success icon in updateSwitch and is not refreshed if the preference changes later.
   */
  private boolean isDarkTheme = PrefUtils.getInt("app-theme-config-value", 0) == 1;

  @Inject public MangaDatabase mMangaRepository;

  /**
   * The index is stored under SettingsActivity.EXTRA_SECTION. onCreateView scrolls to the data
   * saver section for 1 and the theme section for 2. Any other value, including a missing one read
   * as 0, scrolls nowhere.
   */
  public static SettingsFragment newInstance(int index) {
    final SettingsFragment f = new SettingsFragment();

    Bundle args = new Bundle();
    args.putInt(SettingsActivity.EXTRA_SECTION, index);
    f.setArguments(args);

    return f;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to happen here, before onCreateView, because that method reads mServerConfig,
    // mUserSettings, mDownloadConfig and mAccountRepository directly.
    AppComponentHolder.instance.appInjector.inject(this);
    dataSaver = DataSaver.instance;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.fragment_settings_main, container, false);
    // Binding must come before the storage code below, which writes to mTxtStorageUsage and,
    // through updateStorageLabel, to mStorageTxt.
    ButterKnife.bind(this, view);
    scrollView = (ScrollView) view.findViewById(R.id.settings_fragment_scroll);
    if (getArguments() != null) {
      TextView targetView;
      switch (getArguments().getInt(SettingsActivity.EXTRA_SECTION)) {
        case 1:
          targetView = (TextView) view.findViewById(R.id.data_saver_section);
          break;
        case 2:
          targetView = (TextView) view.findViewById(R.id.switch_theme_section);
          break;
        default:
          targetView = null;
          break;
      }
      if (targetView != null) {
        // Posting defers the runnable to the scroll view's queue, after layout has run. At that
        // point the target's top and left are measured; before layout they are still 0.
        scrollView.post(new SettingsTextUpdater(this, targetView));
      }
    }
    //-------------- favorite migrate --------------
    NabSourceHolder sourceHolder =
        (NabSourceHolder) mServerConfig.getObject("server-nab-source-config", NabSourceHolder.class);
    // The favorite-migrate rows show only when the source and its favorites migration are both
    // enabled in server config. If either flag is false, both the row and its section header are
    // hidden.
    if (!sourceHolder.nabSource.enabled || !sourceHolder.nabSource.favoritesMigrationEnabled) {
      view.findViewById(R.id.favorite_migrate_container).setVisibility(View.GONE);
      view.findViewById(R.id.favorite_migrate_section).setVisibility(View.GONE);
    }
    //-------------- migrate old group by source to new setting --------------
    boolean groupBySourceOn = mUserSettings.getBoolean("downloaded-group-by-sources")
        & CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources");
    // One switch covers two stored flags, and it starts on only when both are on. Example:
    // downloaded true and favorites false gives false, which is written back to both flags so
    // later reads agree. The non-short-circuit & reads both flags regardless.
    mUserSettings.putBoolean("downloaded-group-by-sources", groupBySourceOn);
    CategoryFilterManager.getInstance().prefs.putBoolean("favorites-group-by-sources", groupBySourceOn);
    setupSwitch(view, R.id.group_by_source_action, groupBySourceOn, new SettingsCheckedListener(this));

    // -------------- Migrate of favorite section --------------
    setupSwitch(view, R.id.favorite_migrate_action, PrefUtils.getBoolean("show-migrate-favorite-pref", true),
        SettingsToggleListener.INSTANCE);

    // -------------- Download auto-delete section --------------
    setupSwitch(view, R.id.download_auto_delete_action,
        mUserSettings.getBoolean("downloaded-auto-delete-read-chap"), new SettingsCheckedListenerA(this));

    // -------------- Data saver section --------------
    setupSwitch(view, R.id.data_saver_switch, DataSaver.isDataSaverOn(), new SettingsCheckedListenerB(this));

    // -------------- Download settings section --------------
    setupSwitch(view, R.id.system_max_number_connections_action, mDownloadConfig.getBoolean("download-with-wifi-maximum"),
        new SettingsCheckedListenerC(this));
    // The recent-sync divider is shown only for guest accounts.
    scrollView.findViewById(R.id.recent_sync_divider).setVisibility(mAccountRepository.isGuest() ? View.VISIBLE : View.GONE);

    // -------------- Theme settings section --------------
    CheckBox lightTheme = (CheckBox) view.findViewById(R.id.theme_setting_light_theme);
    CheckBox darkTheme = (CheckBox) view.findViewById(R.id.theme_setting_dark_theme);
    // A stored theme of 0 checks light and 1 checks dark. Any other value leaves both boxes
    // unchecked. The value is read from preferences again here rather than taken from isDarkTheme.
    if (PrefUtils.getInt("app-theme-config-value", 0) == 0) {
      lightTheme.setChecked(true);
    } else if (PrefUtils.getInt("app-theme-config-value", 0) == 1) {
      darkTheme.setChecked(true);
    }

    (view.findViewById(R.id.theme_setting_light_container)).setOnClickListener(
        new SettingsCheckBoxClickListener(this, lightTheme));

    (view.findViewById(R.id.theme_setting_dark_container)).setOnClickListener(
        new SettingsCheckBoxClickListenerB(this, darkTheme));

    // -------------- Notification preferences section --------------
    setupSwitch(view, R.id.stack_all_notification_switch,
        mUserSettings.getBoolean("favorite-stack-notifications"), new SettingsCheckedListenerD(this));

    setupSwitch(view, R.id.new_fav_switch, mUserSettings.getBoolean("favorite-notify-new-chap"),
        new SettingsCheckedListenerE(this));

    setupSwitch(view, R.id.spin_full_switch, mUserSettings.getBoolean("spins-full-notify"),
        new SettingsCheckedListenerF(this));

    setupSwitch(view, R.id.new_wallpaper_switch, mUserSettings.getBoolean("new-wallpaper-notify"),
        new SettingsSwitchListener(this));

    boolean mSpinsNotifyEnabled =
          ((WheelSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-wheel-config", WheelSettings.class)).configSettings.enable;
    // When the server wheel config's enable flag is false, the spins-full notification row and its
    // divider are both hidden.
    if (!mSpinsNotifyEnabled){
      int[] views = new int[]{ R.id.spin_full_container, R.id.spin_full_divider};
      for (int viewId : views) {
        view.findViewById(viewId).setVisibility(View.GONE);
      }
    }
    // -------------- Storage related section --------------
    long mb = StorageManager.getStorageUsed();
    // Shows the last cached figure at once, so the label has a value while the real size is
    // recomputed below.
    mTxtStorageUsage.setText(String.format(getString(R.string.settings_default_Storage_used_text), mb));

    // Recalculate the used storage in the background and refresh the label
    Observable<Long> sizeObservable = Observable.fromCallable(new SettingsSizeCallable(this));
    Observable<Long> boundSizeObservable = sizeObservable.compose(this.<Long>bindToLifecycle());
    // Results go to SettingsLongConsumer and failures to SettingsErrorConsumer, so a failed
    // recomputation leaves the cached figure shown above in place.
    boundSizeObservable.compose(RxTransformers.<Long>getComputationTransformer()).subscribe(
        new SettingsLongConsumer(this),
        SettingsErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    String path = mDownloadConfig.getString("downloads-storage");
    AbstractMap storageNames = StorageLocator.getStorageVolumes();
    String label = (String) storageNames.get(path);
    // An exact key match names the storage directly. Otherwise the loop takes the first volume
    // path contained in the download path; for example, a path /storage/sd1/App/files with a key
    // /storage/sd1 gets that key's label. The map's iteration order decides which match comes
    // first, and if nothing matches the label stays null, so only the path is shown.
    if (label == null) {
      // Fall back to the first known storage whose path is part of the download path
      Iterator iterator = storageNames.keySet().iterator();
      while (iterator.hasNext()) {
        String storagePath = (String) iterator.next();
        if (path.contains(storagePath)) {
          label = (String) storageNames.get(storagePath);
          break;
        }
      }
    }
    updateStorageLabel(path, label);

    Observable<Boolean> adminObservable = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.isAdmin();
    Observable<Boolean> boundAdminObservable = adminObservable.compose(this.<Boolean>bindToLifecycle());
    // Admin status arrives asynchronously. The consumer is built with the root view, and errors go
    // to SettingsErrorReporter.
    boundAdminObservable.compose(RxTransformers.<Boolean>getComputationTransformer()).subscribe(new SettingsViewBooleanConsumer(view),
        SettingsErrorReporter.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // viewDetailTv is null until views are bound. Its visibility is recomputed on every resume, so
    // it matches the data saver state after returning from another screen, and the click listener
    // is replaced each time.
    if (viewDetailTv != null) {
      if (DataSaver.isDataSaverOn()) {
        viewDetailTv.setVisibility(View.VISIBLE);
      } else {
        viewDetailTv.setVisibility(View.GONE);
      }
      viewDetailTv.setOnClickListener(new SettingsClickListener(this));
    }
  }

  /**
   * The listener is attached to the parent row, not to the switch's own checked-change hook, so
   * setChecked here does not invoke it and loading the initial state writes nothing. The track
   * tint gets the same value, so colour and state agree.
   */
  private static void setupSwitch(final View view, int id, boolean checked,
      final CompoundButton.OnCheckedChangeListener listener) {
    final Switch s = (Switch) view.findViewById(id);
    // The whole row toggles the switch
    ((View) s.getParent()).setOnClickListener(new SwitchClickListener(s, listener));
    ThemeUtils.tintSwitchTrack(s, checked);
    s.setChecked(checked);
  }

  @Bind(R.id.settings_system_storage_used_value) TextView mTxtStorageUsage;
  @Bind(R.id.settings_system_storage_location_txt) TextView mStorageTxt;
  @Bind(R.id.data_saver_view_more) Button viewDetailTv;

  /**
   * A null or empty label shows the bare path. Otherwise label and path are joined; for example,
   * label Internal and path /data/x give Internal: /data/x.
   */
  private void updateStorageLabel(String path, String label) {
    if (label == null || "".equals(label)) {
      mStorageTxt.setText(path);
    } else {
      mStorageTxt.setText(label + ": " + path);
    }
  }

  /**
   * The reset dialog is built on the first click and reused on later clicks.
   */
  private AlertDialog dialog;

  @OnClick(R.id.settings_reset) public void onResetClicked(View v) {
    if (dialog == null) {
      AlertDialog.Builder builder = DialogHelper.createThemedBuilder(getContext());
      // OK is handled by SettingsDialogClickListener; Cancel has no listener and just closes the
      // dialog.
      dialog = builder.setMessage(R.string.reset_catalog_alert)
          .setTitle(R.string.settings_button_Reset_Catalog)
          .setNegativeButton(R.string.common_Cancel, null)
          .setPositiveButton(R.string.common_Ok, new SettingsDialogClickListener(this))
          .create();
    }
    dialog.show();
  }

  @OnClick(R.id.download_auto_download_new_chapters)
  public void onAutoDownloadNewChaptersClick() {
    Serializable[] extras = new Serializable[0];
    Intent intent = new Intent(getActivity(), SettingsDownloadActivity.class);
    intent.putExtras(MiscUtils.toBundle(extras));
    startActivity(intent);
  }

  @OnClick(R.id.settings_storage_btn)
  public void onSelectStorageClicked(View v) {
    // Request code 83 must match the case in onActivityResult, which reads the chosen storage from
    // the returned intent.
    startActivityWithArgs(83, SelectDownloadStorageActivity.class, new Serializable[0]);
  }

  @OnClick(R.id.open_admin_page) public void onOpenAdminPageClicked() {
    Serializable[] extras = new Serializable[0];
    Intent intent = new Intent(getActivity(), AdminPageActivity.class);
    intent.putExtras(MiscUtils.toBundle(extras));
    startActivity(intent);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled, so a cancelled picker leaves the stored location and the label
    // unchanged.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 83:
          String path = data.getStringExtra("DownloadStorageName");
          String newStoragePath = data.getStringExtra("DownloadStoragePath");
          // The local named path holds the storage display name and later serves as the label. The
          // picked path is resolved through getWritableAppDir, creating the directory when asked.
          File downloadDirectory = StorageLocator.getWritableAppDir(new File(newStoragePath), true);

          // When getWritableAppDir yields null, an alert is shown and the method returns before
          // writing anything, so the previous download location stays in effect.
          if (downloadDirectory == null) {
            AlertDialog.Builder builder =
                DialogHelper.createThemedBuilder(getContext());
            builder.setMessage(R.string.not_usable_download_storage)
                .setPositiveButton(R.string.common_Ok, SettingsDialogDismissListener.INSTANCE)
                .create()
                .show();
            return;
          }
          String newStorage = downloadDirectory.getAbsolutePath();
          // The stored location is the resolved directory's absolute path, not the raw picked
          // path, and the label is refreshed with that same value.
          mDownloadConfig.putString("downloads-storage", newStorage);
          updateStorageLabel(newStorage, path);
          break;
      }
    }
  }

  /**
   * The CheckBox passed in is the one whose row was tapped. If it is already checked, that theme
   * is current and no dialog opens. newThemeCheck goes to the OK listener and decides which theme
   * value is written.
   */
  public void showThemeConfirmDialog(CheckBox lightTheme, final boolean newThemeCheck) {
    if (lightTheme.isChecked()) {
      return;
    }
    AlertDialog.Builder builder =
        DialogHelper.createThemedBuilder(getContext());
    builder.setPositiveButton(R.string.common_Ok, new SettingsDialogFlagListener(this, newThemeCheck))
        .setNegativeButton(R.string.common_Cancel, null)
        .setTitle(R.string.common_Warning)
        .setMessage(getString(R.string.settings_personalize_Theme_Dialog_message))
        .show();
  }

  /**
   * Despite the name, this scrolls. getLeft and getTop are relative to the target's parent, so
   * they match scroll positions only when that parent is the scroll view's direct content.
   */
  public static void updateSizeText(SettingsFragment fragment, TextView targetView) {
    int left = targetView.getLeft();
    int top = targetView.getTop();
    fragment.scrollView.scrollTo(left, top);
  }

  /**
   * Writes the same value to both group-by-source flags, keeping them in step with the merge in
   * onCreateView, and then pushes settings.
   */
  public static void onCheckedChange(SettingsFragment fragment, CompoundButton button, boolean checked) {
    fragment.mUserSettings.putBoolean("downloaded-group-by-sources", checked);
    CategoryFilterManager.getInstance().prefs.putBoolean("favorites-group-by-sources", checked);
    SettingStore.pushSettings();
  }

  /**
   * Needs no fragment argument, because it writes only through PrefUtils before pushing settings.
   */
  public static void onToggleChange(CompoundButton button, boolean checked) {
    PrefUtils.putBoolean("show-migrate-favorite-pref", checked);
    SettingStore.pushSettings();
  }

  /**
   * The preference is written before the dialog appears, so choosing No or cancelling still keeps
   * the new switch value. Only Yes hands checked on to SettingsDialogListener.
   */
  public static void onSwitchA(SettingsFragment fragment, CompoundButton button, boolean checked) {
    fragment.mUserSettings.putBoolean("downloaded-auto-delete-read-chap", checked);
    int message = checked ? R.string.settings_auto_delete_on_message : R.string.settings_auto_delete_off_message;
    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(fragment.getContext());
    builder.setTitle(R.string.settings_auto_delete_title)
        .setMessage(message)
        .setNegativeButton(R.string.common_No, null)
        .setCancelable(true)
        .setPositiveButton(R.string.common_Yes, new SettingsDialogListener(fragment, checked))
        .show();
  }

  public static void onDialogClick(SettingsFragment fragment, boolean checked, DialogInterface dialogInterface, int which) {
    // checked is the switch value captured when the dialog was built, not re-read when the button
    // is pressed.
    Observable<Boolean> result = fragment.mEnhanceDownloadRepository.setAllAutoDelete(checked);
    // The result is not needed here
    result.compose(RxTransformers.<Boolean>getComputationTransformer())
        .subscribe(SettingsBooleanConsumer2.INSTANCE, SettingsErrorConsumer2.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  public static void onSwitchB(SettingsFragment fragment, CompoundButton button, boolean checked) {
    DataSaver.setDataSaverOn(checked);
    // The branch follows the state just set. Turning the data saver off copies the current limits
    // into the data-saver-* keys, then relaxes them: Wi-Fi-only false for both downloads, roaming
    // allowed, image size 2 and preload 2.
    if (!DataSaver.isDataSaverOn()) {
      // Keep the data saver values so they can be restored, then relax the limits
      boolean wifiOnly = DataSaver.isDownloadWifiOnly();
      boolean apkWifiOnly = DataSaver.isApkDownloadWifiOnly();
      boolean roamingAllowed = DataSaver.isDownloadRoamingAllowed();
      int reduceImageSize = DataSaver.getReduceDataImageSize();
      int preloadNextChapter = DataSaver.getPreloadNextChapter();
      DataSaver.preferences.edit().putBoolean("data-saver-download-with-wifi-only", wifiOnly).apply();
      DataSaver.preferences.edit().putBoolean("data-saver-apk-download-with-wifi-only", apkWifiOnly).apply();
      DataSaver.preferences.edit().putBoolean("data-saver-roaming-allowed", roamingAllowed).apply();
      DataSaver.preferences.edit().putInt("data-saver-reduce-image-size", reduceImageSize).apply();
      DataSaver.preferences.edit().putInt("data-saver-preload-next-chapter", preloadNextChapter).apply();
      DataSaver.setDownloadWifiOnly(false);
      DataSaver.setApkDownloadWifiOnly(false);
      DataSaver.setDownloadRoamingAllowed(true);
      DataSaver.setReduceDataImageSize(2);
      DataSaver.setPreloadNextChapter(2);
      DataSaver.setDataSaverOn(false);
    } else {
      // Restore the values kept when the data saver was turned off
      boolean wifiOnly = DataSaver.preferences.getBoolean("data-saver-download-with-wifi-only", true);
      // These reads fall back to defaults when nothing was saved yet: Wi-Fi-only true for both
      // downloads, roaming false, image size 1 and preload 1.
      boolean apkWifiOnly = DataSaver.preferences.getBoolean("data-saver-apk-download-with-wifi-only", true);
      boolean roamingAllowed = DataSaver.preferences.getBoolean("data-saver-roaming-allowed", false);
      int reduceImageSize = DataSaver.preferences.getInt("data-saver-reduce-image-size", 1);
      int preloadNextChapter = DataSaver.preferences.getInt("data-saver-preload-next-chapter", 1);
      DataSaver.setDownloadWifiOnly(wifiOnly);
      DataSaver.setApkDownloadWifiOnly(apkWifiOnly);
      DataSaver.setDownloadRoamingAllowed(roamingAllowed);
      DataSaver.setReduceDataImageSize(reduceImageSize);
      DataSaver.setPreloadNextChapter(preloadNextChapter);
      DataSaver.setDataSaverOn(true);
    }
    // The detail button follows checked, the same rule onResume applies on the next resume.
    if (checked) {
      fragment.viewDetailTv.setVisibility(View.VISIBLE);
    } else {
      fragment.viewDetailTv.setVisibility(View.GONE);
    }
  }

  public static void onSwitchC(SettingsFragment fragment, CompoundButton button, boolean checked) {
    fragment.mDownloadConfig.putBoolean("download-with-wifi-maximum", checked);
    NetworkInfo info = NetworkUtils.getActiveNetworkInfo();
    // The background service is started with the connection-changed action only on a connected
    // Wi-Fi network. On mobile data or offline the value is only stored. ContextCompat picks the
    // foreground or plain start call to suit the Android version.
    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
      DownloadManager downloadManager = DownloadManager.getInstance();
      Intent intent = new Intent(downloadManager.context, BackgroundService.class);
      intent.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_CONNECTION_CHANGED");
      ContextCompat.startForegroundService(downloadManager.context, intent);
    }
  }

  public static void onSwitchD(SettingsFragment fragment, CompoundButton button, boolean checked) {
    fragment.mUserSettings.putBoolean("favorite-stack-notifications", checked);
    SettingStore.pushSettings();
  }

  public static void onSwitchE(SettingsFragment fragment, CompoundButton button, boolean checked) {
    fragment.mUserSettings.putBoolean("favorite-notify-new-chap", checked);
    SettingStore.pushSettings();
    // Only turning this on runs the favorite push-notification migration. Turning it off just
    // stores and pushes the flag.
    if (checked) {
      AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.migrateFavoritePushNotifications();
    }
  }

  public static void onSwitchF(SettingsFragment fragment, CompoundButton button, boolean checked) {
    fragment.mUserSettings.putBoolean("spins-full-notify", checked);
    SettingStore.pushSettings();
  }

  public static void onSwitchChange(SettingsFragment fragment, CompoundButton button, boolean checked) {
    fragment.mUserSettings.putBoolean("new-wallpaper-notify", checked);
    SettingStore.pushSettings();
  }

  public static void onSettingsItemClick(SettingsFragment fragment, View v) {
    // Opens the data saver detail screen without extras.
    fragment.startActivity(new Intent(fragment.getActivity(), DataSaverActivity.class));
  }

  public static void handleDialogClick(SettingsFragment fragment, DialogInterface dialogInterface, int which) {
    String loading = fragment.getString(R.string.common_Loading);
    BaseActivity activity = (BaseActivity) fragment.getActivity();
    // The progress dialog is skipped when the activity is finishing or destroyed, but the catalog
    // delete below runs either way.
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      DialogHelper.showProgressDialog(activity, loading, true, null);
    }
    Observable<Boolean> resetObservable = fragment.mMangaRepository.deleteAll();
    Observable<Boolean> boundResetObservable = resetObservable.compose(fragment.<Boolean>bindToLifecycle());
    // updateSwitch and showError each begin with dismissProgressDialog, so the dialog opened above
    // is cleared on either outcome.
    boundResetObservable.compose(RxTransformers.<Boolean>getComputationTransformer()).subscribe(new SettingsBooleanConsumer(fragment), new SettingsErrorHandler(fragment), Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  public static void updateSwitch(SettingsFragment fragment, Boolean result) {
    DialogHelper.dismissProgressDialog();
    // The success icon follows isDarkTheme as it was read when the fragment was created.
    int icon = fragment.isDarkTheme ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light;
    fragment.showLoadingDialog(fragment.getResources().getDrawable(icon),
        fragment.getString(R.string.settings_reset_catalog_successfully), -1, false);
  }

  /**
   * Every error shows the same failure alert. The Throwable is neither logged nor shown.
   */
  public static void showError(SettingsFragment fragment, Throwable error) {
    DialogHelper.dismissProgressDialog();
    AlertDialog.Builder errorBuilder = DialogHelper.createThemedBuilder(fragment.getContext());
    errorBuilder.setTitle(R.string.settings_reset_catalog_failed_title)
        .setMessage(R.string.common_try_again_later)
        .setPositiveButton(R.string.common_Ok, null)
        .show();
  }

  public static void handleDialogFlag(SettingsFragment fragment, boolean newThemeCheck, DialogInterface dialogInterface, int which) {
    // newThemeCheck true writes 0, which onCreateView shows as light, and false writes 1, shown as
    // dark. The app is then restarted through IntentUtils.
    if (newThemeCheck) {
      PrefUtils.putInt("app-theme-config-value", 0);
    } else {
      PrefUtils.putInt("app-theme-config-value", 1);
    }
    IntentUtils.restartApp(fragment.getActivity());
  }

  public static void logError(Throwable error) {
    // The message names the storage-usage update, so this handler is only for that flow;
    // reportError below logs with a generic message.
    Logs.error(error, "Error on update storage used");
  }

  public static void reportError(Throwable error) {
    Logs.error(error, "Error");
  }

  public static void onBooleanResult(Boolean ignored) {
  }

  public static void onSettingsError(Throwable error) {
  }

  public static void onDialogDismiss(android.content.DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }

  public static void updateStorageSize(SettingsFragment fragment, long size) {
    // Uses the same format string as the initial label in onCreateView, so the cached and
    // recomputed values look alike.
    fragment.mTxtStorageUsage.setText(String.format(fragment.getString(R.string.settings_default_Storage_used_text), size));
  }

  public static Long computeDownloadSize(SettingsFragment fragment) {
    // Adds the internal and download storage figures, for example 120 + 30 = 150. The total is
    // cached with setStorageUsed so the next onCreateView can show it before recalculating.
    long size = StorageManager.getInternalStorageMb(fragment.getActivity()) + StorageManager.getDownloadStorageMb();
    StorageManager.setStorageUsed(size);
    return size;
  }

  public static void onViewToggle(View view, Boolean isAdmin) {
    // Only ever shows the admin button. A false result leaves its visibility as the layout set it.
    if (isAdmin) {
      view.findViewById(R.id.open_admin_page).setVisibility(View.VISIBLE);
    }
  }

  public static void handleSwitchClick(Switch s, CompoundButton.OnCheckedChangeListener listener, View v) {
    // Flips the switch, retints it, then calls the listener by hand with the new value, since a
    // click on the row never goes through the switch's change callback. Example: off becomes on
    // and the listener receives true.
    boolean newChecked = !s.isChecked();
    s.setChecked(newChecked);
    ThemeUtils.tintSwitchTrack(s, newChecked);
    listener.onCheckedChanged(s, newChecked);
  }
}
