/*
 * Hosts the React Native screen whose root is named Account. The intent factories store launch
 * extras, createReactFragment copies them into fragment arguments, and the fragment's
 * getExtraProps turns those into props for the React root. onCreate subscribes the login helper's
 * sync events into compositeSubscription, and onDestroy disposes it. Request code 16 in
 * onActivityResult sends UserDataChanged to JS. refreshCloudStatus shows a wait dialog around an
 * account check.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amazonaws.mobileconnectors.cognito.internal.util.StringUtils;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;
import com.zalsavel.mangarock.android.screens_v3.react_activity.rock_award.BaseRockAwardReactActivity;

import zalsavel.AccountSettings;
import zalsavel.AppComponentHolder;
import zalsavel.CloudRefreshRunnable;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.FirebaseAccount;
import io.reactivex.internal.functions.Functions;
import zalsavel.InitialSyncHelper;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.PingErrorConsumer;
import zalsavel.RefreshErrorConsumer;
import zalsavel.RefreshSuccessConsumer;
import zalsavel.RxTransformers;
import zalsavel.SubscriptionInfo;
import zalsavel.UserAccountManager;
import zalsavel.UserDataChangeConsumer;

public class MRCloudReactNativeActivity extends BaseRockAwardReactActivity {
    private Logger logger = Logger.createLogger().tag("MRCloudReactNativeActivity").reset();

    /**
     * Must stay declared above loginHelper, because field initialisers run in order and
     * loginHelper captures this value.
     */
    private Runnable pendingRunnable = new CloudRefreshRunnable(this);
    private InitialSyncHelper loginHelper = new InitialSyncHelper(this, pendingRunnable);
    /**
     * Created in onCreate and disposed in onDestroy; it is null before onCreate runs, which the
     * null check in onDestroy allows for.
     */
    public CompositeDisposable compositeSubscription;

    /**
     * Only sender is set here, so createReactFragment reads null for title, subTitle and
     * autofillEmail, and closeAfterLogin falls back to false.
     */
    public static Intent createIntent(@NonNull Context context, @Nullable String sender){
        Intent intent = new Intent(context, MRCloudReactNativeActivity.class);
        intent.putExtra("sender", sender);
        return intent;
    }

    /**
     * Sets closeAfterLogin to true and leaves sender unset. The subscriptionEntriesEnable extra is
     * never read back; createReactFragment and getExtraProps each call
     * SubscriptionInfo.isSubscriptionEnabled again.
     */
    public static Intent createIntentWithDetails(Context context,String title,
                                     String subTitle,
                                     String autofillEmail){
        Intent intent = new Intent(context, MRCloudReactNativeActivity.class);
        intent.putExtra("autofillEmail", autofillEmail);
        intent.putExtra("title", title);
        intent.putExtra("subTitle", subTitle);
        intent.putExtra("closeAfterLogin", true);
        intent.putExtra("subscriptionEntriesEnable", SubscriptionInfo.isSubscriptionEnabled());
        return intent;
    }

    /**
     * Optional hook that receives every result passed to onActivityResult, request 16 included,
     * after the event is sent; it stays null unless set from outside.
     */
    public PreferenceManager.OnActivityResultListener activityResultListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        compositeSubscription = new CompositeDisposable();
        compositeSubscription.add(loginHelper.subscribeToSyncEvents());
    }

    @Override
    public final ReactFragment createReactFragment() {
        // The fragment builds its React props from getArguments in getExtraProps, so each launch
        // extra must be copied into this bundle to reach JS; a missing string extra becomes a null
        // entry.
        MRCloudReactNativeFragment fragment = new MRCloudReactNativeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sender", getIntent().getStringExtra("sender"));
        bundle.putString("autofillEmail", getIntent().getStringExtra("autofillEmail"));
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putString("subTitle", getIntent().getStringExtra("subTitle"));
        bundle.putBoolean("closeAfterLogin", getIntent().getBooleanExtra("closeAfterLogin", false));
        bundle.putBoolean("subscriptionEntriesEnable", SubscriptionInfo.isSubscriptionEnabled());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 tells the JS side to reload user data through a UserDataChanged event;
        // sendEvent does nothing if no fragment exists.
        if (requestCode == 16) {
            sendEvent("UserDataChanged", null);
        }

        if (activityResultListener != null)
            activityResultListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running without onCreate having set the composite;
        // disposing twice is avoided by the isDisposed test.
        if (this.compositeSubscription != null && !this.compositeSubscription.isDisposed()) {
            this.compositeSubscription.dispose();
        }
    }

    /**
     * Fragment that mounts the Account root and passes the launch arguments to JS as props.
     */
    public static class MRCloudReactNativeFragment extends ReactFragment{
        @Override
        public final String getRootNativeId() {
            return "Account";
        }

        private static Logger fragmentLogger = Logger.createLogger().tag("CLOUD_FRAGMENT").reset();

        @Override
        public final Bundle getExtraProps() {
            Bundle props = new Bundle();
            String sender = getArguments().getString("sender");

            // A null or empty sender is left out of props instead of being passed as an empty
            // string; autofillEmail gets the same treatment through StringUtils.isEmpty.
            if (sender != null && sender.length() > 0) {

                props.putString("sender", sender);
            }

            String autofillEmail = getArguments().getString("autofillEmail");

            if (!StringUtils.isEmpty(autofillEmail)){
                props.putString("autofillEmail", autofillEmail);
            }

            // title and subTitle are always put, so they reach JS as null when the intent lacked
            // them; closeAfterLogin reads false when absent.
            props.putString("title", getArguments().getString("title"));
            props.putString("subTitle", getArguments().getString("subTitle"));
            props.putBoolean("closeAfterLogin", getArguments().getBoolean("closeAfterLogin"));
            props.putBoolean("subscriptionEntriesEnable", SubscriptionInfo.isSubscriptionEnabled());
            return props;
        }

        /**
         * This field initialiser runs when the fragment is constructed, so AppComponentHolder must
         * already hold its injector by then.
         */
        UserAccountManager accountManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;

        @Override
        public void onResume() {
            super.onResume();

            // Only a guest whose account reports isAdult triggers the token refresh; the cast
            // requires FirebaseAccount.getInstance to return an AccountSettings.
            if (accountManager.isGuest()
                && ((AccountSettings)FirebaseAccount.getInstance()).isAdult()){
                Observable<Boolean> observable = accountManager.refreshAccessToken();
                // Here the stream is bound to the fragment's lifecycle first and then given the
                // computation transformer.
                Observable bound = observable.compose(this.<Boolean>bindToLifecycle());
                bound.compose(RxTransformers.getComputationTransformer())
                        .subscribe(
                                new UserDataChangeConsumer(MRCloudReactNativeFragment.this),
                                PingErrorConsumer.INSTANCE,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer());
            }
        }

        /**
         * Emits UserDataChanged only when result is true; false does nothing, and a null Boolean
         * would throw on unboxing.
         */
        public static void onUserDataUpdated(MRCloudReactNativeFragment fragment, Boolean result) {
            if (result)
                fragment.emitEvent("UserDataChanged", null);
        }

        /**
         * Only logs under the CLOUD_FRAGMENT tag; nothing is sent to JS on failure.
         */
        public static void onPingUpdateError(@NonNull Throwable throwable) {
            fragmentLogger.error(throwable, "ping user update");
        }
    }

    // Shows a wait dialog while the account check runs; it is dismissed on either outcome.
    public static void refreshCloudStatus(final MRCloudReactNativeActivity view) {
        view.showLoadingDialog(-1, R.string.common_Please_Wait);

        Observable<Boolean> observable = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                .accountRepository.isPendingDeletion();

        // Unlike onResume in the fragment, here the computation transformer comes before binding
        // to the activity lifecycle.
        Observable computed = observable.compose(RxTransformers.getComputationTransformer());

        computed.compose(view.bindToLifecycle())
                .subscribe(new RefreshSuccessConsumer(view)
                , new RefreshErrorConsumer(view)
                , Functions.EMPTY_ACTION
                , Functions.emptyConsumer());
    }

    /**
     * Ignores the Boolean and only closes the dialog, so on screen a successful check looks the
     * same as a failed one.
     */
    public static void onRefreshSucceeded(MRCloudReactNativeActivity view, Boolean ignoredValue) {
        view.dismissLoadingDialog();
    }

    /**
     * The throwable is neither logged nor shown; the dialog is simply closed.
     */
    public static void onRefreshFailed(MRCloudReactNativeActivity view, Throwable throwable) {
        view.dismissLoadingDialog();
    }
}
