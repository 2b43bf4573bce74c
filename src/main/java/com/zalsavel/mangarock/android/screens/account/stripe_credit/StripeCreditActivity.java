/*
 * Shows a card-entry form, themed light or dark from a stored preference, with an up button that
 * acts as back. onCreate sets the theme, inflates the layout, configures the form and attaches the
 * pay-now listener, in that order. validateAndSubmit flags the form's fields as valid or invalid
 * and reads cardForm, so it needs onCreate to have run first.
 */
package com.zalsavel.mangarock.android.screens.account.stripe_credit;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braintreepayments.cardform.view.CardForm;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.MangaInfoRecorder;
import zalsavel.PrefUtils;
import zalsavel.StripeCreditClickListener;
import zalsavel.UserAccountManager;

public class StripeCreditActivity extends BaseActivity implements OnCardFormSubmitListener {
    private CardForm cardForm;
    private View payNowButton;
    private List<Toast> toasts = new ArrayList<>();
    private long lastSubmitTime = 0;

    @Inject public UserAccountManager mAccountRepository;
    @Inject public MangaInfoRecorder mAnalyticsClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A stored 0, or no stored value since 0 is the default, picks the light theme; any other
        // value picks the dark one.
        int theme = PrefUtils.getInt("app-theme-config-value", 0);

        boolean isLightMode = theme == 0;

        // setTheme has to run before setContentView, or the inflated views keep the previous
        // theme.
        if (isLightMode) {
            setTheme(R.style.MRLightBlueTheme_Stripe);
        } else {
            setTheme(R.style.MRDarkBlueTheme_Stripe);
        }

        AppComponentHolder.instance.appInjector.inject(this);

        setContentView(R.layout.activity_stripe_credit);

        cardForm = (CardForm) findViewById(R.id.form_card_form);
        // The last argument passes the pay_now string to the form.
        cardForm.setRequiredFields(this, true, true, true, false, true, getResources().getString(R.string.pay_now));
        cardForm.setOnCardFormSubmitListener(this);

        payNowButton = findViewById(R.id.btn_pay_now);
        payNowButton.setOnClickListener(new StripeCreditClickListener(this));

        // The up arrow is handled in onOptionsItemSelected by routing it to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_activity_stripe_credit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // A home tap goes through onBackPressed and still reaches the superclass handler, whose
        // result is returned.
        if(id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCardFormSubmit() {

    }

    public static void validateAndSubmit(StripeCreditActivity activity, View v) {
        // Flag each required field as valid or invalid
        activity.cardForm.validate();

        activity.cardForm.getExpirationMonth();
    }
}
