/*
 * Shows a SurveyMonkey survey full-screen and reports how it ended through EventBus as a
 * StatusResult. onCreate reads the survey hash from the launching intent. A guest with no cached
 * Firebase app instance id waits behind a loading dialog while Firebase Analytics is asked for
 * that id. Everyone else goes straight to showSurvey, which builds URL-encoded custom variables
 * and swaps the SDK fragment into the content view. resumeSurvey and onSurveyLoadFailed are static
 * entry points that dismiss that dialog and either continue to showSurvey or close the activity,
 * and the SDK callbacks post a result and finish.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import zalsavel.Workspace;
import zalsavel.AppUtils;
import org.greenrobot.eventbus.EventBus;
import zalsavel.AppComponentHolder;
import zalsavel.Logger;
import zalsavel.StatusResult;
import com.surveymonkey.surveymonkeyandroidsdk.SurveyError;
import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkeyCallback;
import zalsavel.SurveyMonkeyFailureHandler;
import zalsavel.SurveyMonkeySuccessHandler;
import com.surveymonkey.surveymonkeyandroidsdk.SurveyParams;
import zalsavel.UserAccountManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyMonkeyActivity extends BaseActivity implements SurveyMonkeyCallback {

    private static final Logger log = Logger.createLogger().tag("SURVEY").reset();

    private UserAccountManager session;

    public SurveyMonkeyActivity() {
        // Resolved in the constructor so onCreate, showSurvey and both survey callbacks can read
        // the guest state and email without further setup.
        session = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    }

    /**
     * The extra keys "hash" and "extra_map" must match what onCreate and showSurvey read back; a
     * null extraMap is allowed and simply adds no custom variables.
     */
    public static Intent createIntent(Context context, String hash, HashMap<String, String> extraMap) {
        Intent intent = new Intent(context, SurveyMonkeyActivity.class);
        intent.putExtra("hash", hash);
        intent.putExtra("extra_map", extraMap);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String hash = getIntent().getStringExtra("hash");

        FirebaseInstanceId.getInstance().getId();
        String customValue = AppUtils.getFirebaseAppInstanceId();
        // The loading path runs only when the cached id is null or empty and the user is a guest;
        // a non-guest with no cached id proceeds anyway and showSurvey sends an empty
        // FBInstanceId.
        if ((customValue == null || "".equals(customValue)) && session.isGuest()) {
            showLoadingDialog(null, getString(R.string.common_Loading), false, null);
            FirebaseAnalytics.getInstance(this)
                    .getAppInstanceId()
                    .addOnSuccessListener(new SurveyMonkeySuccessHandler(this, hash))
                    .addOnFailureListener(new SurveyMonkeyFailureHandler(this));
        } else {
            showSurvey(hash, AppUtils.getFirebaseAppInstanceId());
        }
    }

    private void showSurvey(String hash, String customValue) {
        SurveyParams surveyParams = null;

        // Unchecked cast of the serialized map; it is null when createIntent was given null.
        HashMap<String, String> extraMap = (HashMap<String, String>) getIntent().getSerializableExtra("extra_map");
        JSONObject obj = new JSONObject();
        // Each value is URL-encoded as UTF-8, so for example "a b" is sent as "a+b"; if any put or
        // encode throws, the remaining keys are skipped but the survey is still shown with what
        // was added so far.
        try {
            obj.put("AppName", URLEncoder.encode(AppUtils.getPackageName(), "utf-8"));
            obj.put("AppVersion", URLEncoder.encode(AppUtils.getVersionName(), "utf-8"));
            obj.put("Country", URLEncoder.encode(Workspace.getInstance().config.getString("app-country"), "utf-8"));
            obj.put("Device", URLEncoder.encode(Build.DEVICE, "utf-8"));
            obj.put("AndroidVersion", URLEncoder.encode(Build.VERSION.SDK_INT + "", "utf-8"));
            obj.put("FBInstanceId", URLEncoder.encode(customValue == null ? "" : customValue, "utf-8"));
            // The stored email is sent only for guests; every other session sends an empty string.
            obj.put("ParseObjectId", URLEncoder.encode(session.isGuest() ? session.getUserEmail() : "", "utf-8"));

            if (extraMap != null) {
                for (String key : extraMap.keySet()) {
                    // Extra keys are written after the fixed ones, so an extraMap entry named like
                    // "Country" replaces the built-in value.
                    obj.put(key, URLEncoder.encode(extraMap.get(key), "utf-8"));
                }
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        surveyParams = SurveyParams.create(hash, obj);

        SMFeedbackFragment SMFeedbackFragment = com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment.newInstance(surveyParams, null, false);
        String SMFeedbackFragmentTag = com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment.TAG;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing into android.R.id.content makes the survey fill the activity's root view
        // without a layout of its own.
        transaction.replace(android.R.id.content, SMFeedbackFragment, SMFeedbackFragmentTag);
        transaction.commit();
    }

    @Override
    public final void onSurveyFinished(JSONObject jsonObject) {
        // The result is posted before finish so subscribers hear of completion even as this screen
        // closes.
        EventBus.getDefault().post(new StatusResult(true));
        if (session.isGuest()) {
            log.warn("User %s took survey", session.getUserEmail());
            log.verbose(jsonObject.toString());
        }
        finish();
    }

    @Override
    public final void onSurveyError(SurveyError surveyError) {
        log.error(surveyError, "Survey error: %s", surveyError.getMessage());

        // gave_up is true only for a user cancel tagged as a client error or a respondent exit
        // tagged as a server error; any other code or tag pairing, such as a network failure,
        // yields false.
        boolean gave_up =
                (SurveyError.ErrorCode.ERROR_CODE_USER_CANCELED.code == surveyError.errorCode && "SurveyMonkeySDK_ClientError".equals(surveyError.tag))
                        || (SurveyError.ErrorCode.ERROR_CODE_RESPONDENT_EXITED_SURVEY.code == surveyError.errorCode && "SurveyMonkeySDK_ServerError".equals(surveyError.tag));

        StatusResult status = new StatusResult(gave_up, surveyError.message);
        EventBus.getDefault().post(status);
        finish();
    }

    /**
     * Caches the fetched id so a later onCreate takes the direct path and skips the loading
     * dialog.
     */
    public static void resumeSurvey(SurveyMonkeyActivity context, String hash, String fbAppInstanceId) {
        context.dismissLoadingDialog();
        AppUtils.setFirebaseAppInstanceId(fbAppInstanceId);
        context.showSurvey(hash, fbAppInstanceId);
    }

    /**
     * Ends the activity with a retry toast and posts no StatusResult, unlike both survey
     * callbacks.
     */
    static public void onSurveyLoadFailed(SurveyMonkeyActivity context, Exception e) {
        context.dismissLoadingDialog();
        Toast.makeText(context, context.getString(R.string.please_try_again_in_few_second), Toast.LENGTH_LONG).show();
        context.finish();
    }
}
