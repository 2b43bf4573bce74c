/*
 * Shows the premium upgrade screen and starts a purchase from it. onCreate reads the premium
 * product (price, currency and allowed payment services) from the server config, and onCreateView
 * fills the texts and the priced button. A tap with one allowed service goes straight through the
 * account checks in runIfSignedIn; several services build a picker whose choices lead to the same
 * checks. The static start methods reach the hosting UpgradeActivity's IabManager handlers or open
 * the card screen, and turn an IllegalStateException into a snackbar. upgradeConfig is shared by
 * all these steps, so onCreate must run before any view or click code.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.account.stripe_credit.StripeCreditActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.BasePurchaseHelper;
import zalsavel.DialogHelper;
import zalsavel.MangaInfoRecorder;
import zalsavel.MiscUtils;
import zalsavel.Product;
import zalsavel.ProfileSettings;
import zalsavel.RecordMarkerK;
import zalsavel.UpgradeClickListener;
import zalsavel.UpgradeFragmentPurchaseClickListener;
import zalsavel.UpgradeFragmentRefreshRunnable;
import zalsavel.UpgradeFragmentReloadRunnable;
import zalsavel.UpgradeFragmentRestoreClickListener;
import zalsavel.UpgradeFragmentUpdateRunnable;
import zalsavel.UserAccountManager;
import zalsavel.ZendeskHelper2;

public class UpgradeFragment extends BaseFragment {
    /**
     * Kept from onAttach because onUpgradeClick builds the picker dialog from it.
     */
    private Context context;
    /**
     * Premium product from the server config; its payments list holds the service keys "paypal",
     * "stripe" and "playservice" that onUpgradeClick checks.
     */
    private Product upgradeConfig;

    @Bind(R.id.txt_1) TextView mTxt1;
    @Bind(R.id.txt_2) TextView mTxt2;
    @Bind(R.id.txt_3) TextView mTxt3;
    @Bind(R.id.txt_upgrade) Button mTxtUpgrade;
    @Inject public UserAccountManager mAccountRepository;
    @Inject public MangaInfoRecorder mAnalyticsClient;
    @Inject public RecordMarkerK mServerConfig;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, since the next line reads mServerConfig.
        AppComponentHolder.instance.appInjector.inject(this);
        ProfileSettings config = mServerConfig.getObject("server-app-config", ProfileSettings.class);
        this.upgradeConfig = config.premiumSettings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_upgrade, container, false);
        ButterKnife.bind(this, rootView);
        mTxt1.setText(Html.fromHtml(getString(R.string.upgrade_text_1)));
        mTxt2.setText(Html.fromHtml(getString(R.string.upgrade_text_2)));
        mTxt3.setText(Html.fromHtml(getString(R.string.upgrade_text_3)));
        // Price and currency fill the string's format arguments in that order, e.g. price 4.99 and
        // currency USD both land in upgrade_button_price.
        String buttonText = getString(R.string.upgrade_button_price, upgradeConfig.price, upgradeConfig.currency);
        mTxtUpgrade.setText(buttonText);
        // Logged on each view creation, so a view recreated after the back stack logs again.
        mAnalyticsClient.record("User Actions", getClass().getSimpleName(), "onCreateView", 1);
        return rootView;
    }

    @OnClick(R.id.txt_upgrade)
    public void onUpgradeClick() {
        List<String> services = upgradeConfig.payments;
        // A null or empty list means nothing can be bought, so the tap is ignored.
        if (services == null || services.size() == 0) return;

        boolean hasPaypal = services.contains("paypal");
        boolean hasStripe = services.contains("stripe");
        boolean hasPlayService = services.contains("playservice");
        // One entry is dispatched without a dialog; e.g. ["stripe"] runs the refresh runnable
        // after the account checks, while a single unknown key such as ["card"] matches no branch
        // and does nothing.
        if (services.size() == 1) {
            if (hasStripe) {
                runIfSignedIn(new UpgradeFragmentRefreshRunnable(this));
            } else if (hasPaypal) {
                runIfSignedIn(new UpgradeFragmentReloadRunnable(this));
            } else if (hasPlayService) {
                runIfSignedIn(new UpgradeFragmentUpdateRunnable(this));
            }
        } else {  // Handle special case where there are multiple payment methods
            // Size counts duplicates, so ["stripe","stripe"] lands here too and the picker offers
            // only the card option.
            View v = LayoutInflater.from(context).inflate(R.layout.v3_dialog_upgrade_method, null, false);
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
            builder.setView(v);
            // Back and outside taps can't close the picker; the dialog is handed to each image's
            // listener so a choice can close it.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();

            ImageView upgradeCredit = (ImageView) v.findViewById(R.id.upgrade_credit);
            upgradeCredit.setOnClickListener(new UpgradeClickListener(this, dialog));
            ImageView upgradeGoogle = (ImageView) v.findViewById(R.id.upgrade_google);
            upgradeGoogle.setOnClickListener(new UpgradeFragmentRestoreClickListener(this, dialog));
            ImageView upgradePaypal = (ImageView) v.findViewById(R.id.upgrade_paypal);
            upgradePaypal.setOnClickListener(new UpgradeFragmentPurchaseClickListener(this, dialog));

            View upgradeDivider1 = v.findViewById(R.id.upgrade_divider1);
            View upgradeDivider2 = v.findViewById(R.id.upgrade_divider2);

            // Each missing service hides its image and a divider. divider2 is shared by the card
            // and Google options, so it goes if either is absent; e.g. ["paypal","stripe"] hides
            // the Google image and divider2, leaving PayPal, divider1 and card.
            if (!hasPaypal) {
                upgradePaypal.setVisibility(View.GONE);
                upgradeDivider1.setVisibility(View.GONE);
            }
            if (!hasStripe) {
                upgradeCredit.setVisibility(View.GONE);
                upgradeDivider2.setVisibility(View.GONE);
            }
            if (!hasPlayService) {
                upgradeGoogle.setVisibility(View.GONE);
                upgradeDivider2.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btnGetSupport)
    public void onGetSupport() {
        ZendeskHelper2.getInstance().openHelpCenter(getActivity(), "premium", "android");
    }

    /**
     * Gate for every payment path: only the last branch runs the payment step, and only while the
     * fragment is still attached to an activity; the other branches show the sign-in dialog or
     * open the account screen instead.
     */
    private void runIfSignedIn(Runnable runnable) {
        if (!mAccountRepository.isGuest()) {
            DialogHelper.showSignInRequiredDialog(getActivity(), false, R.string.dialog_required_sign_in_purchase_message);
        } else if (!mAccountRepository.isEmailVerified()) {
            Serializable[] extras = new Serializable[0];
            Intent intent = new Intent(getActivity(), MRCloudReactNativeActivity.class);
            intent.putExtras(MiscUtils.toBundle(extras));
            startActivity(intent);
        } else {
            if (getActivity() != null) {
                runnable.run();
            }
        }
    }

    /**
     * Picker callback for the card option: closes the dialog first, then runs the same checks and
     * runnable as a one-service tap on "stripe". The view argument is unused.
     */
    public static void onStripeCreditChosen(UpgradeFragment upgradeFragment, AlertDialog dialog, View v) {
        dialog.dismiss();
        upgradeFragment.runIfSignedIn(new UpgradeFragmentRefreshRunnable(upgradeFragment));
    }

    /**
     * Picker callback for Google Play: same order as onStripeCreditChosen, with the runnable used
     * for "playservice".
     */
    public static void onPlayServiceChosen(UpgradeFragment upgradeFragment, AlertDialog dialog, View v) {
        dialog.dismiss();
        upgradeFragment.runIfSignedIn(new UpgradeFragmentUpdateRunnable(upgradeFragment));
    }

    /**
     * Picker callback for PayPal: same order as onStripeCreditChosen, with the runnable used for
     * "paypal".
     */
    public static void onPaypalChosen(UpgradeFragment upgradeFragment, AlertDialog dialog, View v) {
        dialog.dismiss();
        upgradeFragment.runIfSignedIn(new UpgradeFragmentReloadRunnable(upgradeFragment));
    }

    /**
     * The host must be an UpgradeActivity or the cast fails. sku is set to "paypal" before the
     * handler lookup; a missing handler for that key makes the call do nothing, and an
     * IllegalStateException from the purchase shows the unsuccessful-purchase snackbar instead.
     */
    public static void startPaypalPurchase(UpgradeFragment upgradeFragment) {
        UpgradeActivity activity = (UpgradeActivity) upgradeFragment.getActivity();
        try {
            IabManager manager = activity.iabManager;
            manager.sku = "paypal";
            BasePurchaseHelper helper = manager.paymentHandlers.get("paypal");
            if (helper != null) {
                helper.purchase(activity);
            }
        } catch (IllegalStateException e) {
            activity.showSnackbar(activity.getString(R.string.purchase_unsuccessful_message), null, null, 0);
        }
    }

    /**
     * Same flow as startPaypalPurchase, keyed on "playservice".
     */
    public static void startPlayServicePurchase(UpgradeFragment upgradeFragment) {
        UpgradeActivity activity = (UpgradeActivity) upgradeFragment.getActivity();
        try {
            IabManager manager = activity.iabManager;
            manager.sku = "playservice";
            BasePurchaseHelper helper = manager.paymentHandlers.get("playservice");
            if (helper != null) {
                helper.purchase(activity);
            }
        } catch (IllegalStateException e) {
            activity.showSnackbar(activity.getString(R.string.purchase_unsuccessful_message), null, null, 0);
        }
    }

    /**
     * The card screen is started from the activity, so its result arrives in the activity's
     * onActivityResult with request code 100, not in this fragment.
     */
    public static void startStripeCredit(UpgradeFragment upgradeFragment) {
        UpgradeActivity activity = (UpgradeActivity) upgradeFragment.getActivity();
        try {
            activity.startActivityForResult(new Intent(activity, StripeCreditActivity.class), 100);
        } catch (IllegalStateException e) {
            activity.showSnackbar(activity.getString(R.string.purchase_unsuccessful_message), null, null, 0);
        }
    }
}
