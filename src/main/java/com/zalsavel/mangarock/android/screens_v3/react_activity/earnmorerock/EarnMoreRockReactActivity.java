/*
 * Hosts the React screen where users earn rocks, backed by two reward providers: an offer provider
 * and an offerwall provider. onCreate injects dependencies and then creates, wires and registers
 * each provider in the providers map under its name. Lifecycle callbacks pass through that map to
 * the providers that extend AbstractOfferProvider. startProvider opens a loading dialog, and the
 * provider callbacks close it again or show an error snackbar or a reward dialog. The "sender"
 * extra passes from newIntent to the fragment arguments and then to the React props.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;
import com.zalsavel.mangarock.android.screens_v3.react_activity.rock_award.BaseRockAwardReactActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AdProvider;
import zalsavel.AdProviderCallback;
import zalsavel.AdRewardListener;
import zalsavel.AdScene;
import android.support.v7.app.AlertDialog;
import zalsavel.AbstractOfferProvider;
import zalsavel.AppComponentHolder;
import zalsavel.DialogHelper;
import zalsavel.IronSourceOfferwall;
import zalsavel.Logger;
import zalsavel.MangaInfoRecorder;
import zalsavel.OfferwallCallback;
import zalsavel.RecordMarkerK;
import zalsavel.TapjoyOfferAd;

public class EarnMoreRockReactActivity extends BaseRockAwardReactActivity implements AdRewardListener, AdProviderCallback, OfferwallCallback {

    /**
     * Static so the nested fragment can log through it as well.
     */
    private static final Logger         log = Logger.createLogger().tag("EARN_MORE_ROCK").reset();
    /**
     * Injected fields stay null until the inject call in onCreate has run.
     */
    @Inject public RecordMarkerK        mServerConfig;
    @Inject public MangaInfoRecorder    mAnalyticsClient;
    /**
     * Keyed by each provider's getName(), so a second provider with the same name replaces the
     * first.
     */
    public Map<String, AdProvider>      providers = new HashMap<>();

    /**
     * The sender given here is copied into the fragment arguments by createReactFragment.
     */
    public static Intent newIntent(Context context, String sender) {
        Intent intent = new Intent(context, EarnMoreRockReactActivity.class);
        intent.putExtra("sender", sender);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before any provider is set up.
        AppComponentHolder.instance.appInjector.inject(this);
        // A provider whose instantiation fails is only logged, so the map may hold fewer than the
        // two providers requested here.
        setupProvider(TapjoyOfferAd.class);
        setupProvider(IronSourceOfferwall.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (providers != null) {
            for (AdProvider provider : providers.values()) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (providers != null) {
            // Only providers that extend AbstractOfferProvider get this call; other AdProvider
            // types are skipped.
            for (AdProvider provider : providers.values()) {
                if (provider instanceof AbstractOfferProvider) ((AbstractOfferProvider) provider).onResume(this);
            }
        }
    }

    // Shows a connecting dialog and the provider's content, or an alert when no offer is available
    public void startProvider(AdProvider provider) {
        provider.getName();
        String msg = getString(R.string.connecting_to, provider.getName());
        if (provider.isContentReady()) {
            // The dialog stays open until onContentShown, onRequestFailed, onContentDismissed or
            // onRewardGranted closes it.
            showLoadingDialog(null, msg, true);
            provider.show();
        } else {
            AlertDialog.Builder alertDialogBuilder = DialogHelper.createThemedBuilder(this);
            alertDialogBuilder.setMessage(alertDialogBuilder.getContext().getText(R.string.no_offer_available));
            // A null listener means OK just closes the dialog.
            alertDialogBuilder.setPositiveButton(alertDialogBuilder.getContext().getText(R.string.common_Ok), null);
            alertDialogBuilder.show();
        }
    }

    /**
     * Creates the provider through its no-argument constructor and registers this activity as
     * reward listener, callback and offerwall listener. All of this happens before init and before
     * the provider goes into the map.
     */
    private void setupProvider(Class<? extends AdProvider> providerClass) {
        try {
            AdProvider provider = providerClass.newInstance();
            provider.setRewardListener(this);
            provider.setCallback(this);
            provider.setListener(this);
            provider.init(this);
            providers.put(provider.getName(), provider);
        } catch (InstantiationException | IllegalAccessException ex) {
            log.error(ex, "Could not setup provider");
        }
    }

    @Override
    public void onPause() {
        // Providers are paused before super.onPause, the reverse of onResume, which forwards after
        // super.onResume.
        if (providers != null) {
            for (AdProvider provider : providers.values()) {
                if (provider instanceof AbstractOfferProvider) ((AbstractOfferProvider) provider).onPause(this);
            }
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (providers != null) {
            for (AdProvider provider : providers.values()) {
                if (provider instanceof AbstractOfferProvider) ((AbstractOfferProvider) provider).onCreate(this);
            }
        }
    }

    @Override
    public void onStop() {
        if (providers != null) {
            for (AdProvider provider : providers.values()) {
                if (provider instanceof AbstractOfferProvider) ((AbstractOfferProvider) provider).onDestroy(this);
            }
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (providers != null) {
            for (AdProvider provider : providers.values()) {
                if (provider instanceof AbstractOfferProvider) provider.requestContent();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onLoaded(AdProvider provider) {
        String pName = provider.getName();
        log.debug("Connected to " + pName);
        provider.destroy();
    }

    @Override
    public final void onError(AdProvider provider, String error) {
        String pName = provider.getName();
        String err   = error;
        log.wtf("Could not connect to " + pName + ": " + err);
    }

    @Override
    public final void onContentShown() {
        dismissLoadingDialog();
    }

    @Override
    public final void onRequestFailed(AdProvider provider) {
        // The dialog closes before the snackbar appears, so the failure message is not hidden
        // behind it.
        dismissLoadingDialog();
        showSnackbar(getString(R.string.failed_to_connect_to, provider.getName()));
    }

    @Override
    public final void onContentDismissed(AdProvider provider) {
        log.debug("onOffersDismiss");
        provider.destroy();
        dismissLoadingDialog();
    }

    @Override
    public final void onRewardGranted(int earned) {
        log.debug("onEarned(): earned=" + earned);
        dismissLoadingDialog();
        // A reward of zero or less only closes the dialog. For example, earned=50 shows the result
        // dialog for 50.
        if (earned > 0) {
            showResultDialog(earned, R.string.rock_award_earn_ads, AdScene.GENERIC);
        }
    }

    @Override
    public final void onClosed() {
        log.debug("onStartCheckBalance");
    }

    @Override
    public final void onOpened() {
        log.debug("onFinishCheckBalance");
    }

    @Override
    public final void onError(String error) {
        log.wtf("Could not check balance: " + error);
    }

    @Override
    public final ReactFragment createReactFragment() {
        // Instantiate a new EarnMoreRockFragment and
        // set the arguments for this fragment.
        EarnMoreRockFragment fragment = new EarnMoreRockFragment();
        Bundle args = new Bundle();
        // A missing extra gives null here, which getExtraProps treats as no sender.
        args.putString("sender",getIntent().getStringExtra("sender"));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implementation of the `EarnMoreRocks` react fragment class.
     */
    public static class EarnMoreRockFragment extends ReactFragment {

        @Override
        public final String getRootNativeId() {
            // Name the React side uses to pick this screen's root component.
            return "EarnMoreRocksContainer";
        }

        @Override
        public final Bundle getExtraProps() {
            String senderString = getArguments().getString("sender");
            // Stays null when the sender is null or empty, so no extra props are sent at all;
            // otherwise the bundle holds only the sender.
            Bundle args = null;
            log.warn("EarnMoreRocks sender: " + senderString);
            if (senderString != null && senderString.length() > 0) {
                args = new Bundle();
                args.putString("sender", senderString);
            }
            return args;
        }
    }
}
