/*
 * Admin test screen for inspecting server configuration and changing local data. Nine buttons each
 * get a listener that holds the activity, one shared Gson and the RecordMarkerK store. The
 * open*Config handlers read a stored object under a fixed key, serialise it back to JSON and open
 * AdminJsonActivity with it under "extra-gson". Three input groups flag a manga by id, clear
 * recents and mark chapters read through repositories; each call is an Observable run through the
 * computation transformer and bindToLifecycle, and results are reported by toast. A label shows
 * the chapter repository's getLastUpdateTime value and is reloaded after clearing and after a
 * successful chapter save.
 */
package com.zalsavel.mangarock.android.screens.business_test;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

import zalsavel.AdPlacements;
import zalsavel.AddonsConfig;
import zalsavel.AdminApplyClickListener;
import zalsavel.AdminChapterSaveClickListener;
import zalsavel.AdminConfigBooleanConsumer;
import zalsavel.AdminConfigClickListener;
import zalsavel.AdminConfigErrorConsumer;
import zalsavel.AdminConfigErrorTextConsumer;
import zalsavel.AdminConfigGsonClickListener;
import zalsavel.AdminConfigPushClickListener;
import zalsavel.AdminConfigSecondClickListener;
import zalsavel.AdminConfigSyncClickListener;
import zalsavel.AdminConfigTextClickListener;
import zalsavel.AdminConfigToggleConsumer;
import zalsavel.AdminCopyClickListener;
import zalsavel.AdminExportClickListener;
import zalsavel.AdminImportClickListener;
import zalsavel.AdminLabelBinder;
import zalsavel.AdminLoadErrorHandler;
import zalsavel.AdminResetClickListener;
import zalsavel.AdminSaveErrorHandler;
import zalsavel.AdminToggleConsumer;
import zalsavel.AppComponentHolder;
import zalsavel.CategoryConfig;
import zalsavel.CategoryFilterManager;
import zalsavel.ConfigSet;
import io.reactivex.internal.functions.Functions;
import zalsavel.GiftAdConfig;
import zalsavel.MiscUtils;
import zalsavel.NabSourceHolder;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.ProfileSettings;
import zalsavel.ReferralWrapper;
import zalsavel.RxTransformers;
import zalsavel.RecordMarkerK;
import zalsavel.WheelSettings;

public class AdminConfigActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_admin_config);
        // One store and one Gson instance are shared by all nine config listeners below.
        RecordMarkerK serverConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK();
        Gson gson = new Gson();
        // Each listener gets (activity, gson, serverConfig), the same leading arguments as the
        // open*Config handlers, whose last parameter is the clicked View.
        findViewById(R.id.app_config).setOnClickListener(new AdminConfigPushClickListener(this, gson, serverConfig));
        findViewById(R.id.ads_config).setOnClickListener(new AdminConfigSyncClickListener(this, gson, serverConfig));
        findViewById(R.id.gift_config).setOnClickListener(new AdminExportClickListener(this, gson, serverConfig));
        findViewById(R.id.wheel_config).setOnClickListener(new AdminImportClickListener(this, gson, serverConfig));
        findViewById(R.id.wallpaper_config).setOnClickListener(new AdminApplyClickListener(this, gson, serverConfig));
        findViewById(R.id.friend_config).setOnClickListener(new AdminConfigSecondClickListener(this, gson, serverConfig));
        findViewById(R.id.nab_config).setOnClickListener(new AdminResetClickListener(this, gson, serverConfig));
        findViewById(R.id.addons_config).setOnClickListener(new AdminCopyClickListener(this, gson, serverConfig));
        findViewById(R.id.black_config).setOnClickListener(new AdminConfigGsonClickListener(this, gson, serverConfig));
        // The text is read at click time, not now, so the listener is given the EditText itself.
        final EditText et_manga_id = (EditText) findViewById(R.id.admin_manga_input);
        findViewById(R.id.admin_manga_save).setOnClickListener(new AdminConfigTextClickListener(this, et_manga_id));
        // Fills the label once on open; later results reload it.
        loadReadChapterCount();
        findViewById(R.id.admin_clear_action).setOnClickListener(new AdminConfigClickListener(this));
        final EditText et_chapter_count = (EditText) findViewById(R.id.admin_chapter_input);
        final EditText et_manga_id_for_chapter = (EditText) findViewById(R.id.admin_chapter_manga_input);
        findViewById(R.id.admin_chapter_save).setOnClickListener(new AdminChapterSaveClickListener(this, et_chapter_count, et_manga_id_for_chapter));
    }

    /**
     * Called again to refresh the label. Each call makes a new subscription that writes the
     * repository's getLastUpdateTime value into admin_clear_text, or error text on failure,
     * through the two TextView consumers.
     */
    private void loadReadChapterCount() {
        final TextView tv = (TextView) findViewById(R.id.admin_clear_text);
        Observable<Long> cacher = AppComponentHolder.instance.appInjector.getChapterRepository().getLastUpdateTime();
        Observable computed = cacher.compose(RxTransformers.getComputationTransformer());
        computed.compose(bindToLifecycle())
                .subscribe(new AdminLabelBinder(tv),
                        new AdminConfigErrorTextConsumer(tv),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Reads the object under "server-app-config" as ProfileSettings and turns it back into JSON;
     * Gson writes a null object as the text "null". The array holds the key "extra-gson" followed
     * by the JSON, which is the key AdminJsonActivity reads.
     */
    public static void openAppConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        ProfileSettings appConfig = config.getObject("server-app-config", ProfileSettings.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(appConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Same flow as openAppConfig, for key "server-ads-config" read as AdPlacements.
     */
    public static void openAdsConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        AdPlacements adsConfig = config.getObject("server-ads-config", AdPlacements.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(adsConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Same flow as openAppConfig, for key "server-gift-config" read as GiftAdConfig.
     */
    public static void openGiftConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        GiftAdConfig giftConfig = config.getObject("server-gift-config", GiftAdConfig.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(giftConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Same flow as openAppConfig, for key "server-wheel-config" read as WheelSettings.
     */
    public static void openWheelConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        WheelSettings wheelConfig = config.getObject("server-wheel-config", WheelSettings.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(wheelConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Same flow as openAppConfig, for key "server-wallpaper-config" read as AddonsConfig.
     */
    public static void openWallpaperConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        AddonsConfig wallpaperConfig = config.getObject("server-wallpaper-config", AddonsConfig.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(wallpaperConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Same flow as openAppConfig, for key "server-friend-referral-config" read as ReferralWrapper.
     */
    public static void openFriendConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        ReferralWrapper referralConfig = config.getObject("server-friend-referral-config", ReferralWrapper.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(referralConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Same flow as openAppConfig, for key "server-nab-source-config" read as NabSourceHolder.
     */
    public static void openNabConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        NabSourceHolder nabConfig = config.getObject("server-nab-source-config", NabSourceHolder.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(nabConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Same flow as openAppConfig, for key "server-addons-misc" read as ConfigSet.
     */
    public static void openAddonsConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        ConfigSet addonConfig = config.getObject("server-addons-misc", ConfigSet.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(addonConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Same flow as openAppConfig, for key "server-black-list-config" read as CategoryConfig.
     */
    public static void openBlackListConfig(AdminConfigActivity activity, Gson gson, RecordMarkerK config, View v) {
        CategoryConfig blackListConfig = config.getObject("server-black-list-config", CategoryConfig.class);
        Serializable[] values = new Serializable[]{ "extra-gson",
                gson.toJson(blackListConfig) };
        Intent intent = new Intent(activity, AdminJsonActivity.class);
        intent.putExtras(MiscUtils.toBundle(
                values
        ));
        activity.startActivity(intent);
    }

    /**
     * Integer.valueOf throws on empty or non-numeric text such as "" or "12a"; that is caught here
     * with a toast and an early return. A parsed value of 0 or less, such as "-5", gets the same
     * toast and sends nothing.
     */
    public static void onFavoriteMangaClick(AdminConfigActivity activity, EditText et_manga_id, View v) {
        Editable value = et_manga_id.getText();
        int id;
        try {
            id = Integer.valueOf(value.toString());
        } catch (Exception e) {
            Toast.makeText(activity, "invalid number", Toast.LENGTH_LONG).show();
            return;
        }
        if (id<=0){
            Toast.makeText(activity, "invalid number", Toast.LENGTH_LONG).show();
        }else {
            // onFavoriteSuccess and onFavoriteFailure both call dismissLoadingDialog.
            activity.showLoadingDialog(null, activity.getString(R.string.common_Loading),
                    false, null);
            // Sets the flag to true for this id; the consumer is also given the id, matching
            // onFavoriteSuccess's (activity, id, result) parameters.
            Observable<Boolean> cacher = AppComponentHolder.instance.appInjector.
                    getAppRepositoryManager().mangaRepository
                    .setMangaFlag(id, true);
            Observable computed = cacher.compose(RxTransformers.getComputationTransformer());
            computed.compose(activity.bindToLifecycle())
                    .subscribe(new AdminConfigToggleConsumer(activity, id),
                    new AdminConfigErrorConsumer(activity),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * No loading dialog is opened before this call, and onClearSuccess and onClearFailure both
     * reload the label.
     */
    public static void onClearActionClick(AdminConfigActivity activity, View v) {

        Observable<Boolean> cacher = AppComponentHolder.instance.appInjector.
                getAppRepositoryManager().cacheRepository
                .clearRecents();
        // Here the composers are applied in the opposite order to the other admin calls: bindToLifecycle()
        // first, then the computation transformer.
        Observable bound = cacher.compose(activity.bindToLifecycle());
        bound.compose(RxTransformers.getComputationTransformer())
                .subscribe(new AdminToggleConsumer(activity),
                        new AdminSaveErrorHandler(activity),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());

    }

    public static void onSaveChapterClick(AdminConfigActivity activity, EditText mangaIdEdit, EditText chapterCountEdit, View v) {
        Editable valueManga = mangaIdEdit.getText();
        Editable valueChapter = chapterCountEdit.getText();
        int mangaId;
        int chapterCount;
        // Both values are parsed in one try, so bad text in either field shows the toast. Only the
        // manga id is range-checked, so a chapter count of 0 or a negative number is sent as is.
        try {
            mangaId = Integer.valueOf(valueManga.toString());
            chapterCount = Integer.valueOf(valueChapter.toString());
        } catch (Exception e) {
            Toast.makeText(activity, "invalid number", Toast.LENGTH_LONG).show();
            return;
        }
        if (mangaId<=0){
            Toast.makeText(activity, "invalid number", Toast.LENGTH_LONG).show();
        }else {
            activity.showLoadingDialog(null, activity.getString(R.string.common_Loading),
                    false, null);
            // onChapterSaveSuccess toasts and refreshes the label; onChapterSaveFailure only
            // toasts.
            Observable<Boolean> cacher = AppComponentHolder.instance.appInjector.
                    getChapterRepository()
                    .markChapterRead(mangaId, chapterCount);
            Observable computed = cacher.compose(RxTransformers.getComputationTransformer());
            computed.compose(activity.bindToLifecycle())
                    .subscribe(new AdminConfigBooleanConsumer(activity),
                    new AdminLoadErrorHandler(activity),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * String concatenation prints a null Long as "null"; for example, 1500 gives "total read
     * chapter = 1500".
     */
    public static void showReadChapterCount(TextView tv, Long value){
        tv.setText("total read chapter = "+value);
    }

    public static void showReadChapterError(TextView tv, Throwable error){
        tv.setText("total read chapter = error");
    }

    public static void onFavoriteSuccess(AdminConfigActivity activity, int id, Boolean isFavorite){
        activity.dismissLoadingDialog();
        // %s formats the int id as text, e.g. 42 gives "favorite 42 manga".
        Toast.makeText(activity, String.format("favorite %s manga", id), Toast.LENGTH_LONG).show();
    }

    public static void onFavoriteFailure(AdminConfigActivity activity, Throwable error){
        activity.dismissLoadingDialog();
        Toast.makeText(activity, "favorite failed", Toast.LENGTH_LONG).show();
    }

    /**
     * The label is reloaded on success and on failure alike.
     */
    public static void onClearSuccess(AdminConfigActivity activity, Boolean done){
        activity.dismissLoadingDialog();
        activity.loadReadChapterCount();
        Toast.makeText(activity, "done", Toast.LENGTH_SHORT).show();
    }

    public static void onClearFailure(AdminConfigActivity activity, Throwable error){
        activity.dismissLoadingDialog();
        activity.loadReadChapterCount();
        Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
    }

    public static void onChapterSaveSuccess(AdminConfigActivity activity, Boolean done){
        Toast.makeText(activity, "done", Toast.LENGTH_SHORT).show();
        activity.loadReadChapterCount();
    }

    public static void onChapterSaveFailure(AdminConfigActivity activity, Throwable error){
        Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
    }
}
