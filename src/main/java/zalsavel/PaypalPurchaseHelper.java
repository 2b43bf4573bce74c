/*
 * Runs a premium purchase through the PayPal SDK. start launches the PayPal service with the
 * shared configuration. purchase opens PaymentActivity with request code 1 for accounts that pass
 * the guest-and-verified check, and shows a login dialog for all others. handleResult receives the
 * activity result, and a confirmed payment is verified off the main thread by VerifyCallable
 * calling verifyPayment. SuccessConsumer and ErrorConsumer10 then report the outcome to
 * purchaseCallback. purchaseCallback and setupCallback come from BasePurchaseHelper and may be
 * null, so every report checks them first.
 */
package zalsavel;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class PaypalPurchaseHelper extends BasePurchaseHelper {

    private static final Logger log = Logger.createLogger().tag("PaypalPurchaseHelper").child();
    /**
     * Built once and shared by every instance. It selects the production environment and excludes
     * card payments, and the same object is handed to the service in start.
     */
    private static PayPalConfiguration paypalConfig = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
            .clientId("YOUR_PAYPAL_CLIENT_ID")
            .acceptCreditCards(false);

    /**
     * These collaborators are read from global holders when the helper is constructed, so the
     * holders must already be initialised.
     */
    MangaInfoRecorder analytics = AppComponentHolder2.instance.appInjector.mangaInfoRecorder();
    UserAccountManager premiumManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    RecordMarkerG appConfig = AppComponentHolder.instance.appInjector.getRecordMarkerG();
    private BaseActivity activity;

    public PaypalPurchaseHelper(BaseActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    final void start() {
        // Start PayPal service
        Intent intent = new Intent(activity, PayPalService.class);
        // The service must be running before purchase launches PaymentActivity. setupCallback is
        // notified right after the start request, without waiting for the service to report that
        // it is up.
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, paypalConfig);
        activity.startService(intent);
        if (setupCallback != null)
            setupCallback.onSetup();
    }

    @Override
    final void stop() {
    }

    @Override
    final boolean handleResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the code purchase passes to startActivityForResult, is processed.
        if (requestCode == 1) {
            if (resultCode == PaymentActivity.RESULT_OK) {
                PaymentConfirmation confirmation = data
                        .getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                // A missing confirmation on RESULT_OK ends silently, and no callback is invoked.
                if (confirmation != null) {
                    try {
                        log.warn(confirmation.toJSONObject().toString(4).toString(), new Object[0]);

                        log.warn(confirmation.getPayment().toJSONObject()
                                .toString(4).toString(), new Object[0]);

                        Toast.makeText(AppComponentHolder.instance.appComponent.getContext(), "PaymentConfirmation info received from PayPal", Toast.LENGTH_LONG).show();

                        // Verification makes a network call, so it is wrapped in a callable, run
                        // on the computation scheduler and bound to the activity lifecycle. If the
                        // activity is destroyed first, neither consumer runs and the callback gets
                        // no result.
                        Observable verifyObservable = Observable.fromCallable(new VerifyCallable(this, confirmation));
                        verifyObservable.compose(RxTransformers.getComputationTransformer())
                                .compose(activity.bindToLifecycle())
                                .subscribe(new SuccessConsumer(this), new ErrorConsumer10(this),
                                        Functions.EMPTY_ACTION,
                                        Functions.emptyConsumer());

                    } catch (JSONException e) {
                        // A JSONException can only come from the logging above, which runs before
                        // the subscription, so in that case verification never starts.
                        log.error(e, "an extremely unlikely failure occurred");
                    }
                }
            } else if (resultCode == PaymentActivity.RESULT_CANCELED) {
                log.warn("The user canceled.", new Object[0]);
                // A cancel passes true, the same value CancelClickListener sends, while the
                // external-error branch passes false.
                if (purchaseCallback != null)
                    purchaseCallback.onPurchaseResult(true);
            } else if (resultCode == PaymentActivity.RESULT_EXTERNAL_ERROR) {
                log.warn("An invalid Payment or PayPalConfiguration was submitted. Please see the docs.", new Object[0]);
                if (purchaseCallback != null)
                    purchaseCallback.onPurchaseResult(false);
            }
        }
        // Returns true for every request code, including codes this helper never started.
        return true;
    }

    final Boolean verifyPayment(PaymentConfirmation confirmation) throws Exception {
        // Throwing here routes to ErrorConsumer10, which reports false; returning true reaches
        // SuccessConsumer.
        if (!verifyReceipt(confirmation.getProofOfPayment().getPaymentId())) {
            throw new RuntimeException("Cannot verify Paypal receipt!");
        } else {
            try {
                // The premium backup blocks the worker thread until its first emission. A failure
                // there is logged but does not undo the verified purchase.
                premiumManager.backupPremium().blockingFirst();
            } catch (Exception e) {
                log.error(e, "Paypal verified success but backup premium failed");
            }
            return true;
        }
    }

    @Override
    public final void setup(IabManager.ResultCallback callback) {

    }

    @Override
    public final void purchase(Activity activity) {
        // Only accounts where isGuest and isEmailVerified both return true go to PayPal; every
        // other combination gets the login dialog.
        if (premiumManager.isGuest() && premiumManager.isEmailVerified()) {
            // Create a basic PayPalPayment.
            PayPalPayment payment = new PayPalPayment(new BigDecimal(appConfig.getFloat("parse-config-app-premium-price")), appConfig.getString("parse-config-app-premium-currency"), appConfig.getString("parse-config-app-premium-name"), "sale");
            payment.softDescriptor(premiumManager.getUserLocale());
            payment.invoiceNumber(premiumManager.getUserLocale());

            // Start PaymentActivity
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
            activity.startActivityForResult(intent, 1);

        } else {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
            {
                builder.setTitle(builder.getContext().getText(R.string.common_Warning));
                // The positive button opens login through OpenCloudClickListener and the negative
                // button reports a cancel through CancelClickListener. With cancelable off, these
                // buttons are the only way to close the dialog.
                builder.setCancelable(false);

                final android.content.DialogInterface.OnClickListener loginListener = new OpenCloudClickListener(activity);

                builder.setPositiveButton(builder.getContext().getText(R.string.common_Log_in), loginListener);

                CancelClickListener cancelListener = new CancelClickListener(this);
                builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), cancelListener);

                builder.setMessage(builder.getContext().getText(R.string.paypal_notice));
            }
            builder.create().show();
        }
    }


    /**
     * Records an analytics event, then sends the payment id and device instance id to the server.
     * Only the exact response "Ok" counts as verified, and any exception, including a network
     * failure, yields false.
     */
    private boolean verifyReceipt(String receipt) {
        Map<String, Object> mrParams = new HashMap<>();
        mrParams.put("receipt", receipt);
        mrParams.put("device", RockTransactionServiceImpl.getInstance().getInstanceId());

        boolean verifyResult;
        try {
            analytics.record("Parse", "Cloud Code", "verifyPaypal", 1);

            String response = PurchaseApiImpl.getInstance().verifyPaypal(mrParams);
            log.warn("verify purchase: " + response, new Object[0]);
            verifyResult = "Ok".equals(response);
        } catch (Exception e) {
            e.printStackTrace();
            verifyResult = false;
        }
        return verifyResult;
    }
}
