/*
 * Collects card details from a card form, turns them into a Stripe token and asks the Parse Cloud
 * function "verifyStripe" to verify the charge for this device and email. Both the form's own
 * submit listener and the buy button end in onCardFormSubmit, which accepts at most one attempt
 * per 10 seconds. Stripe answers through the TokenCallback. On a token, onSuccess calls the cloud
 * function and, on an "Ok" reply, does several things in order: it hides the progress, invokes a
 * static method found by reflection with true, logs the purchase, refreshes the profile and
 * credits sources, and shows a success dialog. Token errors and ParseExceptions hide the progress
 * and show the error text.
 */
package com.zalsavel.mangarock.android.screens.stripe_credit;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braintreepayments.cardform.view.CardForm;
import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalsavel.ApiConstants;
import zalsavel.BundleUtils;
import zalsavel.ClassLoaderHelper;
import zalsavel.PageRequest;
import zalsavel.SourceLoader;
import zalsavel.us;

public class StripeCreditActivity extends BaseActivity implements OnCardFormSubmitListener {
    private CardForm cardForm;
    private View submitButton;
    /**
     * Toasts shown by the throttle, kept so that each new wait warning cancels the earlier ones
     * instead of stacking them.
     */
    private List<Toast> pendingToasts = new ArrayList<>();
    /**
     * Time in ms of the last accepted submit; at 0 the first submit always passes, since the
     * current time is far above 10000.
     */
    private long lastSubmitTime = 0;

    /**
     * Cancels every tracked toast, then empties the list so that cancelled toasts are not
     * cancelled again or held.
     */
    private void cancelToasts() {
        for (Toast toast : pendingToasts) {
            toast.cancel();
        }
        pendingToasts.clear();
    }

    @Override
    public void onCardFormSubmit() {
        // A submit within 10000 ms of the last accepted one is refused. For example, with the last
        // accepted submit at t=50000 and a new one at t=58000, the gap is 8000 < 10000, so it is
        // refused. lastSubmitTime stays 50000, so refused taps never extend the window.
        if (System.currentTimeMillis() - lastSubmitTime < 10000) { // 10s
            cancelToasts();
            Toast toast = Toast.makeText(this, R.string.stripe_credit_let_wait, Toast.LENGTH_SHORT);
            toast.show();
            pendingToasts.add(toast);
            return;
        }
        // Stamped before the token request, so the window counts from the attempt whatever its
        // outcome.
        lastSubmitTime = System.currentTimeMillis();
        // The publishable key passed to createToken is read from a string resource referenced by
        // its raw id.
        final String STRIPE_KEY = getString(2131165355);
        showProgress(0, R.string.stripe_credit_charfing, false);
        // Month and year arrive from the form as strings; Integer.valueOf throws
        // NumberFormatException on a non-numeric value.
        Card card = new Card(
                cardForm.getCardNumber(),
                Integer.valueOf(cardForm.getExpirationMonth()),
                Integer.valueOf(cardForm.getExpirationYear()),
                cardForm.getCvv());
        Stripe stripe = new Stripe();
        stripe.createToken(card, STRIPE_KEY, new TokenCallback() {
            // Byte table read by decode; entry 12 also supplies all three decode arguments used in
            // onSuccess.
            private final byte[] encoded = {45, 25, -97, 119, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -13};
            private int seed = 225;

            // Decodes a string stored in the encoded table
            private String decode(short base, short index, int lengthFactor) {
                // Builds a string of 15 - 4 * lengthFactor bytes. The first byte is 110 - 3 *
                // base, and each next byte adds data[position] - 8, reading the table from index *
                // 3 + 4 onward.
                int position = index * 3 + 4;
                int value = 110 - base * 3;
                byte[] data = encoded;
                int count = 0;
                int length = 15 - lengthFactor * 4;
                byte[] result = new byte[length];
                if (data == null) {
                    value = value + position++ - 8;
                }
                while (true) {
                    result[count++] = (byte) value;
                    if (count == length) {
                        // String(byte[], int hibyte) makes each char from one byte with a high
                        // byte of 0.
                        return new String(result, 0);
                    }
                    byte step = data[position];
                    position++;
                    value = value + step - 8;
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            @Override
            public void onSuccess(Token token) {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("stripeToken", token.getId());
                    // The device is identified by the objectId of the current Parse installation.
                    params.put("device", ParseInstallation.getCurrentInstallation().getObjectId());
                    params.put("email", cardForm.getEmail());
                    BundleUtils.log("Parse", "Cloud Code", "verifyStripe", 1);
                    // callFunction blocks until the cloud reply arrives and signals failure with
                    // ParseException, handled below.
                    String res = ParseCloud.callFunction("verifyStripe", params);
                    // Only the exact reply "Ok" runs the success steps.
                    if (res.equals("Ok")) {
                        hideProgress();
                        // Invokes a static method, looked up by name, on a class whose name is stored encoded
                        try {
                            Object[] args = {true};
                            // The same table byte is passed as base, index and lengthFactor.
                            byte key = encoded[12];
                            ClassLoaderHelper.loadClass(decode(key, key, key))
                                    .getMethod("\u02ce", boolean.class).invoke(null, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps what the invoked method throws; getCause unwraps
                            // it so that the method's own exception propagates.
                            throw rethrow(e.getCause());
                        }
                        BundleUtils.log("User Actions", "Upgrade App via Credit", "onPurchaseSuccess", 1);
                        // The profile and then the credits are refetched from page 1 with the
                        // REFRESH policy, after the reflective call has succeeded.
                        SourceLoader profileLoader = SourceLoader.of(RepositoryManager.getInstance().getAccountRepository().getUserProfile());
                        profileLoader.load(profileLoader.query.withPage(new PageRequest(1)).withPolicy(ApiConstants.FetchPolicy.REFRESH));
                        SourceLoader creditsLoader = SourceLoader.of(RepositoryManager.getInstance().getAccountRepository().getUserCredits());
                        creditsLoader.load(creditsLoader.query.withPage(new PageRequest(1)).withPolicy(ApiConstants.FetchPolicy.REFRESH));
                        showDialog(null, getString(R.string.stripe_credit_att_success), false, us.ˎ(this));
                    }
                } catch (ParseException e) {
                    // A failed cloud call hides the progress and shows the exception's message.
                    hideProgress();
                    e.printStackTrace();
                    showMessage(null, e.getMessage(), null);
                }
            }

            @Override
            public void onError(Exception error) {
                // A token error from Stripe takes the same path: hide the progress, then show the
                // localized message.
                hideProgress();
                showMessage(null, error.getLocalizedMessage(), null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_credit);

        cardForm = (CardForm) findViewById(R.id.card_form);
        cardForm.setRequiredFields(this, true, true, true, false, true, getResources().getString(R.string.stripe_credit_sav));
        cardForm.setOnCardFormSubmitListener(this);
        submitButton = findViewById(R.id.stripe_credit_btn_buy);
        // The buy button goes through the same throttled onCardFormSubmit as the form's own submit
        // listener.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() runs the form's field checks; only a form that passes them reaches
                // the throttled submit.
                cardForm.validate();
                if (cardForm.isValid()) {
                    onCardFormSubmit();
                }
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back; the event is still passed on to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
