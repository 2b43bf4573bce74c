/*
 * Runs an admin screen that shows build, API, config, user and token details and lets the user
 * edit and save several config values and flags. onCreate fills the views from the injected
 * config, app and user prefs, the account session and ItemBase. It shows the app signature only
 * when the MD5 of the user id equals a configured id, and it starts two background fetches whose
 * results go to consumer objects built with this activity. The reverse menu action restores
 * default config values, and apply writes the edited values back and then offers a restart dialog.
 * Public static helpers take the activity as an argument to update its token views or to finish
 * the restart flow, which reloads manga sources when the API version changed before opening home.
 */
package com.zalsavel.mangarock.android.screens.business_test;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;

import java.io.Serializable;
import java.util.List;

import zalsavel.AdminPageCallable;
import zalsavel.AdminPageDialogClickListener;
import zalsavel.AdminPageErrorConsumer;
import zalsavel.AdminPageErrorHandler;
import zalsavel.AdminPageFailureConsumer;
import zalsavel.AdminPageListConsumer;
import zalsavel.AdminPageStatusConsumer;
import zalsavel.AdminPageStringConsumer;
import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.AppPrefs;
import zalsavel.AppSignature;
import zalsavel.AppUtils;
import zalsavel.ConfigSet;
import zalsavel.DialogHelper;
import zalsavel.TokenSource;
import zalsavel.Environment2;
import zalsavel.FirebaseAccount;
import zalsavel.AccountSettings;
import io.reactivex.internal.functions.Functions;
import zalsavel.HashUtils;
import zalsavel.IntentUtils;
import zalsavel.ItemBase;
import zalsavel.Logger;
import zalsavel.MangaSourceStore;
import zalsavel.MiscUtils;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RecordMarkerL;
import zalsavel.RxTransformers;
import zalsavel.UrlUtils;
import zalsavel.UserAccountManager;
import zalsavel.UserPrefs;
import zalsavel.Workspace;
import zalsavel.CategoryFilterManager;

public class AdminPageActivity extends BaseActivity {

    /**
     * The only use of this logger is recording a failure while the apply action saves the code
     * push key.
     */
    private static Logger log = Logger.createLogger().tag("ADMIN_PAGE").reset();

    @Bind(R.id.api_edit) EditText mEditTextApi;
    @Bind(R.id.code_push_edit) EditText mEditCodePush;
    @Bind(R.id.indie_edit) EditText mEditIndie;

    @Bind(R.id.fb_id_token_text) TextView mFbIdTokenText;
    @Bind(R.id.fcm_token_text) TextView mFcmTokenText;
    @Bind(R.id.api_text) TextView mTextViewApi;
    @Bind(R.id.config_text) TextView mTextViewConfig;
    @Bind(R.id.end_point_text) TextView mTextPointTo;
    @Bind(R.id.user_id_text) TextView mTextViewUserId;
    @Bind(R.id.code_push_text) TextView mTextViewCodePush;
    @Bind(R.id.build_version_text) TextView mTextVersionCode;
    @Bind(R.id.json_text) TextView mTextViewJson;
    @Bind(R.id.check_sum_text) TextView mChecksumText;
    @Bind(R.id.check_sum_title) TextView mChecksumTitle;

    @Bind(R.id.config) EditText mEditConfig;
    @Bind(R.id.for_you) EditText mEditTextForYou;

    @Bind(R.id.admin_sync_ads_mediation) CheckBox mSyncAdsMediation;
    @Bind(R.id.admin_sync_fire_base) CheckBox mSyncFireBase;
    @Bind(R.id.admin_force_update_app) CheckBox mSyncForceUpdate;

    /**
     * These fields are read from the AppComponentHolder singleton when the activity object is
     * constructed, before onCreate runs, so the injector must already be set up by then.
     */
    RecordMarkerL config = AppComponentHolder.instance.appInjector.getConfig();
    AppPrefs appInfo = AppComponentHolder.instance.appInjector.getAppPrefs();
    UserPrefs prefs = AppComponentHolder.instance.appInjector.getUserPrefs();
    MangaSourceStore sourceRepo = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
    UserAccountManager userSession = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_page);
        ButterKnife.bind(this);

        // Any environment other than LIVE is shown as DEV.
        mTextPointTo.setText("API point to: " + (AppUtils.getEnvironment() == Environment2.LIVE ? "LIVE" : "DEV"));
        mTextVersionCode.setText("Build version: " + appInfo.getString("app-version"));

        mTextViewApi.setText(config.getString("service-client-query-version"));
        mTextViewConfig.setText(config.getString("service-app-config-name"));

        // The user id s is used again below as the input to the checksum.
        String s = userSession.getUserId();
        mTextViewUserId.setText(s);
        mTextViewCodePush.setText(AppUtils.getCodePushKey());

        mTextViewJson.setText(ItemBase.getForYouAdminOid());
        mEditTextForYou.setText(ItemBase.getForYouAdminOid());
        mEditConfig.setText(config.getString("service-app-config-name"));
        mEditTextApi.setText(config.getString("service-client-query-version"));
        String storedCodePushKey = ((AccountSettings) FirebaseAccount.getInstance()).getAccessToken();
        // A null or empty stored access token falls back to AppUtils.getCodePushKey. The apply
        // action uses the same fallback to decide whether the key changed, so the two must stay
        // alike.
        mEditCodePush.setText(storedCodePushKey == null || storedCodePushKey.length() == 0 ? AppUtils.getCodePushKey() : storedCodePushKey);

        mSyncFireBase.setChecked(config.getBoolean("service-sync-firebase-config"));
        mSyncAdsMediation.setChecked(config.getBoolean("ads-mediation-config"));
        mSyncForceUpdate.setChecked(prefs.getBoolean("admin-force-update"));

        // The app signature is shown only when the hash of the user id matches the configured checksum
        String checkSum1 = ((ConfigSet) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-addons-misc", ConfigSet.class)).miscConfig.id;
        String checkSum2 = HashUtils.md5Hex(s);
        // The null check on checkSum1 covers a missing configured id. Because equals is called on
        // checkSum1, a null checkSum2 simply fails the match.
        if(checkSum1 != null && checkSum1.equals(checkSum2)) {
            mChecksumTitle.setVisibility(View.VISIBLE);
            mChecksumText.setVisibility(View.VISIBLE);
            String res = AppSignature.getAppSignature();
            mChecksumText.setText(res);
        }

        // fromCallable delays the call until subscription. Each fetch is composed with the
        // RxTransformers transformer and bindToLifecycle, then subscribed with onNext and onError
        // consumers, a no-op onComplete and a no-op onSubscribe.
        Observable fbTokenSource = Observable.fromCallable(AdminPageCallable.INSTANCE);
        Observable fbTokenScheduled = fbTokenSource.compose(RxTransformers.getComputationTransformer());
        fbTokenScheduled.compose(bindToLifecycle())
                .subscribe(new AdminPageStatusConsumer(this), new AdminPageErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // This second fetch is separate from the first and sends its result to
        // AdminPageStringConsumer, or its error to AdminPageErrorHandler.
        Observable task = Observable.fromCallable(new TokenSource());
        Observable taskScheduled = task.compose(RxTransformers.getComputationTransformer());
        taskScheduled.compose(bindToLifecycle())
                .subscribe(new AdminPageStringConsumer(this), new AdminPageErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which calls finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.other_setting)
    public void onOtherSettingClick() {

        // An empty Serializable array gives a bundle with no extras, so AdminConfigActivity starts
        // without arguments.
        Bundle extras = MiscUtils.toBundle(new Serializable[0]);
        Intent intent = new Intent(this, AdminConfigActivity.class);
        intent.putExtras(extras);
        this.startActivity(intent);
    }

    @OnClick(R.id.indie_preview)
    public void onIndieClick() {

        String id = mEditIndie.getText().toString().trim();
        // Because the text is trimmed, whitespace-only input counts as empty and nothing starts.
        // For example, "  abc " opens IndieDetailActivity with id "abc".
        if (id != null && !"".equals(id)) {
            startActivity(IndieDetailActivity.newIntent(mEditIndie.getContext(), id, null, true));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.admin_page, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // A missing or empty config name or API version is replaced with its string-resource
            // default, and non-empty stored values are kept. The edit fields then show the stored
            // values, and the for-you and code-push fields are reset to their current values. Of
            // these, only the two defaults and the query URL are written to config.
            case R.id.reverse:
                String serverConfig = config.getString("service-app-config-name");
                if (serverConfig == null || "".equals(serverConfig)) {
                    config.putString("service-app-config-name", getString(R.string.server_app_config));
                }
                mEditConfig.setText(config.getString("service-app-config-name"));
                mEditTextForYou.setText(ItemBase.getForYouAdminOid());
                mEditCodePush.setText(AppUtils.getCodePushKey());

                String api = config.getString("service-client-query-version");
                if (api == null || "".equals(api)) {
                    config.putString("service-client-query-version", getString(R.string.server_api_version));
                }
                mEditTextApi.setText(config.getString("service-client-query-version"));
                // The query URL is built from the endpoint key, the query path resource and the
                // API version just placed in mEditTextApi, so it matches the stored version.
                config.putString("service-query-url", UrlUtils.joinWithTrailingSlash(config.getString("rofmr_api_server_endpoint"), getString(R.string.server_api_query), mEditTextApi.getText().toString()));
                break;
            case R.id.apply:
                config.putString("service-app-config-name", mEditConfig.getText().toString());
                // isChanged must be computed before the next write replaces the stored version, or
                // the comparison would always find them equal. For example, stored "v1" with field
                // "v2" gives true, and the restart dialog then reloads sources.
                boolean isChanged = !mEditTextApi.getText().toString().equals(config.getString("service-client-query-version"));

                config.putString("service-client-query-version", mEditTextApi.getText().toString());
                config.putString("service-query-url", UrlUtils.joinWithTrailingSlash(config.getString("rofmr_api_server_endpoint"), getString(R.string.server_api_query), mEditTextApi.getText().toString()));

                config.putBoolean("service-sync-firebase-config", mSyncFireBase.isChecked());
                config.putBoolean("ads-mediation-config", mSyncAdsMediation.isChecked());
                prefs.putBoolean("admin-force-update", mSyncForceUpdate.isChecked());
                ItemBase.setForYouAdminOid(mEditTextForYou.getText().toString());

                String codePushKey = mEditCodePush.getText().toString();
                // Only the code-push save and the dialog are inside this try. If they fail, the
                // config and pref writes above remain in place and a toast is shown.
                try {
                    String savedKey = ((AccountSettings) FirebaseAccount.getInstance()).getAccessToken();
                    String key = savedKey == null || savedKey.length() == 0 ? AppUtils.getCodePushKey() : savedKey;
                    // The key is written only when the edited value differs from the stored token,
                    // or from the default when the token is empty. It goes both to the account's
                    // setUserName and to AppUtils.setCodePushKey.
                    if (!key.equals(codePushKey)) {
                        ((AccountSettings) FirebaseAccount.getInstance()).setUserName(codePushKey);
                        AppUtils.setCodePushKey(codePushKey);
                    }

                    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
                    builder.setTitle("SUCCESSFUL");
                    builder.setMessage("Do you want to restart app to apply changes?");
                    // isChanged is handed to the listener. Cancel has no listener, so it just
                    // closes the dialog with no restart.
                    AdminPageDialogClickListener restartListener = new AdminPageDialogClickListener(this, isChanged);
                    builder.setPositiveButton("Restart", restartListener);
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                } catch (Exception e) {
                    log.error(e, "save code push key code");
                    Toast.makeText(this, "Failed. Try again", Toast.LENGTH_LONG).show();
                }
                break;
        }

        // Every case, including home after finish, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    public static String getSessionToken() {

        // A null device id becomes "", so callers never receive null.
        String token = ((AccountSettings) FirebaseAccount.getInstance()).getDeviceId();
        return token == null ? "" : token;
    }

    public static void setFbIdToken(AdminPageActivity insideMangaBookHost2, String token) {

        insideMangaBookHost2.mFbIdTokenText.setText(token);
    }

    public static void showFbIdError(AdminPageActivity insideMangaBookHost2, Throwable e) {

        // Prefixing "error: " to the Throwable's toString shows its class and message in the token
        // view.
        insideMangaBookHost2.mFbIdTokenText.setText("error: " + e);
    }

    public static void setFcmToken(AdminPageActivity insideMangaBookHost2, String token) {

        insideMangaBookHost2.mFcmTokenText.setText(token);
    }

    public static void showFcmError(AdminPageActivity insideMangaBookHost2, Throwable e) {

        insideMangaBookHost2.mFcmTokenText.setText("error: " + e);
    }

    /**
     * The dialog is dismissed first. When the API version changed, a loading dialog appears and
     * sources for the app-country setting are reloaded, with the result going to the list and
     * failure consumers. Otherwise home opens straight away.
     */
    public static void onRestartDialogClick(AdminPageActivity activity, boolean isApiChanged, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isApiChanged) {

            activity.showLoadingDialog(null, activity.getString(R.string.common_Loading), false, null);
            Observable<List<MangaSource>> sources = activity.sourceRepo.getSourcesByLanguage(Workspace.getInstance().config.getString("app-country"));
            // Here bindToLifecycle is applied before the RxTransformers transformer, the reverse
            // of the order used in onCreate.
            Observable boundSources = sources.compose(activity.bindToLifecycle());
            boundSources.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new AdminPageListConsumer(activity), new AdminPageFailureConsumer(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        else {

            IntentUtils.openHome(activity);
        }
    }

    /**
     * The loaded list is not used. The category filter's source is set to null before opening
     * home.
     */
    public static void onSourcesLoaded(AdminPageActivity activity, List sources) {

        activity.dismissLoadingDialog();
        CategoryFilterManager.getInstance().setSource((MangaSource) null);
        IntentUtils.openHome(activity);
    }

    public static void onSourcesLoadFailed(AdminPageActivity activity, Throwable e) {

        // A failed load also dismisses the loading dialog and opens home, so the restart flow
        // always ends at home.
        activity.dismissLoadingDialog();
        IntentUtils.openHome(activity);
    }
}
