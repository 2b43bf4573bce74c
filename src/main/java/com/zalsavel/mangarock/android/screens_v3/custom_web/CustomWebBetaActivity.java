/*
 * Web screen for a beta program. It loads an onboarding page built from the
 * "service-share-endpoint" config value and gives the page a share bridge. A bottom bar shows
 * either a login or join button, a done text, or a progress view, chosen by isGuest and an
 * asynchronous hasKey lookup keyed by the user locale. Results arrive through the static
 * onBetaStatusLoaded and onBetaStatusError. The action button either opens
 * MRCloudReactNativeActivity with request code 9, whose return reloads the status, or hides the
 * bar and runs CustomWebBetaCallable in the background. URLs other than the onboarding and
 * register pages open outside the app.
 */
package com.zalsavel.mangarock.android.screens_v3.custom_web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.util.List;

import zalsavel.AccountSettings;
import zalsavel.AppComponentHolder;
import zalsavel.CustomWebBetaCallable;
import zalsavel.CustomWebBetaDialogClickListener;
import zalsavel.CustomWebBetaErrorConsumer;
import zalsavel.CustomWebBetaErrorLogger;
import zalsavel.CustomWebBetaStringConsumer;
import zalsavel.CustomWebBetaSuccessConsumer;
import zalsavel.DialogHelper;
import zalsavel.FirebaseAccount;
import zalsavel.RxTransformers;
import zalsavel.ShareInviteHelper;
import zalsavel.StringPreferenceApi;
import zalsavel.UserAccountManager;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import android.support.v7.app.AlertDialog;

public class CustomWebBetaActivity extends BaseCustomWebActivity {

    @Bind(R.id.bottom_beta_container)
    View mBottomContainer;
    @Bind(R.id.bottom_beta_action)
    Button mButtonAction;
    @Bind(R.id.bottom_beta_done)
    TextView mTextViewDone;
    @Bind(R.id.bottom_beta_loading)
    View mProgressBottom;

    /**
     * Both repositories are read from the app-wide component holder when the activity object is
     * constructed.
     */
    private UserAccountManager userAccountManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    private StringPreferenceApi preferenceApi = AppComponentHolder.instance.appInjector.getAppRepositoryManager().wallpaperRepository;

    @Override
    protected final List<String> getInjectedScripts() {
        return null;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.v3_activity_custom_web_beta;
    }

    @Override
    protected final boolean isFinishUrl(String url) {
        return false;
    }

    @Override
    protected final boolean allowsBackNavigation() {
        return false;
    }

    @Override
    protected final String getUrl() {
        // Must match the string handleUrl compares against, or the first page would be treated as
        // an outside link.
        return getOnboardingUrl() + "?platform=android";
    }

    /**
     * The endpoint is joined without adding a separator. With endpoint E this gives
     * Ebeta/onboarding, which getUrl turns into Ebeta/onboarding?platform=android.
     */
    private static String getOnboardingUrl() {
        String endpoint = AppComponentHolder.instance.appInjector.getRecordMarkerL().getString("service-share-endpoint");
        return endpoint + "beta/onboarding";
    }

    /**
     * The URL already has a query, so loadRegisterPage adds its id with &. The loaded
     * Ebeta/register?platform=android&id=U still contains this string, which keeps it in the
     * WebView.
     */
    private static String getRegisterUrl() {
        String endpoint = AppComponentHolder.instance.appInjector.getRecordMarkerL().getString("service-share-endpoint");
        return endpoint + "beta/register?platform=android";
    }

    @Override
    protected final String getUserAgent() {
        // A fixed user agent replaces the WebView default for every page on this screen.
        return "Mangarock Android 3.9.12_definitive";
    }

    @Override
    protected final boolean handleUrl(String url) {
        if (super.handleUrl(url)) {
            return true;
        }
        // Null, the exact onboarding URL and any URL containing the register URL stay in the
        // WebView. A link such as Eabout would reach the intent below.
        if (url == null || url.equals(getOnboardingUrl() + "?platform=android")
                || url.contains(getRegisterUrl())) {
            return false;
        }
        // Any other URL opens in an outside viewer, and returning true stops the WebView from
        // loading it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already bound mWebView and started loading. The page calls this
        // bridge as betaProgram.shareBetaProgramURL().
        mWebView.addJavascriptInterface(new BetaProgramBridge(this), "betaProgram");

        // When isGuest is false, the login button is shown at once with no lookup; otherwise the
        // lookup runs with the join button allowed.
        if (!userAccountManager.isGuest()) {
            updateBottomBar(true, false, false, R.string.beta_program_login);
        } else {
            loadBetaStatus(true);
        }
    }

    private void loadBetaStatus(boolean showJoinButton) {
        // Only the progress view is shown while the lookup runs; 0 leaves the button label as it
        // is.
        updateBottomBar(false, false, true, 0);

        // Bound to the activity lifecycle first, then run through the scheduler transformer
        Observable<Boolean> betaStatus = preferenceApi.hasKey(userAccountManager.getUserLocale());
        Observable boundStatus = betaStatus.compose(bindToLifecycle());
        boundStatus.compose(RxTransformers.getComputationTransformer())
                .subscribe(new CustomWebBetaSuccessConsumer(this, showJoinButton), new CustomWebBetaErrorConsumer(this),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Example: hasKey true shows the done text. False with showJoinButton true shows the join
     * button. False after return from request 9, where showJoinButton is false, goes straight to
     * onActionClick.
     */
    public static void onBetaStatusLoaded(CustomWebBetaActivity activity, boolean showJoinButton, Boolean hasKey) {
        if (hasKey) {
            activity.updateBottomBar(false, true, false, 0);
        } else if (showJoinButton) {
            activity.updateBottomBar(true, false, false, R.string.beta_program_join);
        } else {
            activity.onActionClick();
        }
    }

    public static void onBetaStatusError(CustomWebBetaActivity activity, Throwable throwable) {
        // The bar stays hidden, because the dialog's only button closes the activity.
        activity.mBottomContainer.setVisibility(View.GONE);
        // Non-cancelable error dialog; its OK button closes the screen
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
        builder.setCancelable(false);
        builder.setTitle(builder.getContext().getText(R.string.common_Error));
        builder.setMessage(builder.getContext().getText(R.string.beta_program_error_message));
        DialogInterface.OnClickListener listener = new CustomWebBetaDialogClickListener(activity);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), listener);
        builder.show();
    }

    public static void onErrorDialogClosed(CustomWebBetaActivity activity, DialogInterface dialog, int which) {
        activity.finish();
    }

    /**
     * Each flag sets one view to VISIBLE or GONE; a text resource of 0 keeps the current button
     * label.
     */
    private void updateBottomBar(boolean isActionVisible, boolean isTextVisible, boolean isProgressVisible, int actionTextSrc) {
        mButtonAction.setVisibility(isActionVisible ? View.VISIBLE : View.GONE);
        mTextViewDone.setVisibility(isTextVisible ? View.VISIBLE : View.GONE);
        mProgressBottom.setVisibility(isProgressVisible ? View.VISIBLE : View.GONE);

        if (actionTextSrc != 0) {
            mButtonAction.setText(actionTextSrc);
        }
    }

    @OnClick(R.id.bottom_beta_action)
    void onActionClick() {
        if (!userAccountManager.isGuest()) {
            // Non-guest users go to the account screen with request code 9, the code
            // onActivityResult checks.
            startActivityWithArgs(9, MRCloudReactNativeActivity.class);
        } else {
            // Hiding the bar removes the button, so it cannot be pressed again while the callable
            // runs.
            mBottomContainer.setVisibility(View.GONE);

            Observable userIdSource = Observable.fromCallable(CustomWebBetaCallable.INSTANCE);
            Observable scheduled = userIdSource.compose(RxTransformers.getComputationTransformer());
            // Here the scheduler transformer is applied before lifecycle binding, the reverse of
            // loadBetaStatus. Errors go to CustomWebBetaErrorLogger.
            scheduled.compose(bindToLifecycle())
                    .subscribe(new CustomWebBetaStringConsumer(this), CustomWebBetaErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 9 and only when isGuest is true; the result code is not
        // checked. Passing false means a missing key triggers onActionClick instead of showing the
        // join button.
        if (requestCode == 9 && userAccountManager.isGuest()) {
            loadBetaStatus(false);
        }
    }

    /**
     * Object the page reaches from JavaScript as betaProgram. It keeps the Context it is given and
     * uses it to start the share chooser.
     */
    public static final class BetaProgramBridge {
        Context context;

        public BetaProgramBridge(Context context) {
            this.context = context;
        }

        /**
         * Only methods with this annotation can be called from the page's JavaScript. The shared
         * link is the onboarding URL without the platform query.
         */
        @JavascriptInterface
        public void shareBetaProgramURL() {
            Context context = this.context;
            context.startActivity(ShareInviteHelper.buildShareChooser(context, getOnboardingUrl()));
        }
    }

    public static String getBetaUserId() {
        String uid = ((AccountSettings) FirebaseAccount.getInstance()).getDeviceId();
        // Never returns null; a missing device id becomes an empty string.
        return uid == null ? "" : uid;
    }

    public static void loadRegisterPage(CustomWebBetaActivity activity, String uid) {
        // Example: uid U loads Ebeta/register?platform=android&id=U.
        activity.mWebView.loadUrl(getRegisterUrl() + "&id=" + uid);
    }

    public static void ignoreError(Throwable throwable) {

    }
}
