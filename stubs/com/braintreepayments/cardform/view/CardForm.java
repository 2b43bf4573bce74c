// Stand-in for Braintree card-form (CardForm): a form with card number, expiration (MM/YY), CVV, postal code
// and e-mail fields, each shown only when required, and checked on this machine (no network).
package com.braintreepayments.cardform.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.braintreepayments.cardform.OnCardFormSubmitListener;

import java.util.Calendar;

public class CardForm extends LinearLayout {
    private ErrorEditText cardNumber;
    private ErrorEditText expiration;
    private ErrorEditText cvv;
    private ErrorEditText postalCode;
    private ErrorEditText email;
    private boolean cardNumberRequired;
    private boolean expirationRequired;
    private boolean cvvRequired;
    private boolean postalCodeRequired;
    private boolean emailRequired;
    private OnCardFormSubmitListener submitListener;

    public CardForm(Context context) {
        super(context);
        init();
    }

    public CardForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        Context context = getContext();
        cardNumber = new ErrorEditText(context) {
            @Override
            public boolean isValid() {
                return isCardNumber(digits(getText()));
            }
        };
        expiration = new ErrorEditText(context) {
            @Override
            public boolean isValid() {
                return isFutureExpiration(month(), year());
            }
        };
        cvv = new ErrorEditText(context) {
            @Override
            public boolean isValid() {
                String cvv = getText().toString();
                return cvv.matches("[0-9]{3,4}");
            }
        };
        postalCode = new ErrorEditText(context) {
            @Override
            public boolean isValid() {
                return !TextUtils.isEmpty(getText().toString().trim());
            }
        };
        email = new EmailEditText(context);
        setUp(cardNumber, "Card number", InputType.TYPE_CLASS_NUMBER);
        setUp(expiration, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        setUp(cvv, "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setUp(postalCode, "Postal code", InputType.TYPE_CLASS_TEXT);
        email.setHint("Email");
        email.setVisibility(GONE);
        addView(email);
    }

    private void setUp(ErrorEditText field, String hint, int inputType) {
        field.setHint(hint);
        field.setInputType(inputType);
        field.setVisibility(GONE);
        addView(field);
    }

    public void setRequiredFields(Activity activity, boolean cardNumberRequired, boolean expirationRequired,
                                  boolean cvvRequired, boolean postalCodeRequired, boolean emailRequired,
                                  String imeActionLabel) {
        this.cardNumberRequired = cardNumberRequired;
        this.expirationRequired = expirationRequired;
        this.cvvRequired = cvvRequired;
        this.postalCodeRequired = postalCodeRequired;
        this.emailRequired = emailRequired;
        ErrorEditText[] fields = {cardNumber, expiration, cvv, postalCode, email};
        boolean[] required = {cardNumberRequired, expirationRequired, cvvRequired, postalCodeRequired, emailRequired};
        ErrorEditText last = null;
        for (int i = 0; i < fields.length; i++) {
            fields[i].setVisibility(required[i] ? VISIBLE : GONE);
            fields[i].setImeOptions(EditorInfo.IME_ACTION_NEXT);
            if (required[i]) {
                last = fields[i];
            }
        }
        if (last != null) {
            last.setImeActionLabel(imeActionLabel, EditorInfo.IME_ACTION_GO);
            last.setOnEditorActionListener((view, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_GO && submitListener != null) {
                    submitListener.onCardFormSubmit();
                    return true;
                }
                return false;
            });
        }
    }

    public void setOnCardFormSubmitListener(OnCardFormSubmitListener listener) {
        this.submitListener = listener;
    }

    /** The card number, digits only. */
    public String getCardNumber() {
        return digits(cardNumber.getText());
    }

    /** The expiration month, "MM". */
    public String getExpirationMonth() {
        return month();
    }

    /** The expiration year, four digits. */
    public String getExpirationYear() {
        String year = year();
        return year.isEmpty() ? year : "20" + year;
    }

    /** The CVV. */
    public String getCvv() {
        return cvv.getText().toString();
    }

    /** The e-mail address. */
    public String getEmail() {
        return email.getText().toString().trim();
    }

    /** Marks each required field as in error or not. */
    public void validate() {
        ErrorEditText[] fields = {cardNumber, expiration, cvv, postalCode, email};
        boolean[] required = {cardNumberRequired, expirationRequired, cvvRequired, postalCodeRequired, emailRequired};
        for (int i = 0; i < fields.length; i++) {
            if (required[i]) {
                fields[i].validate();
            }
        }
    }

    /** Whether every required field is valid. */
    public boolean isValid() {
        return (!cardNumberRequired || cardNumber.isValid()) && (!expirationRequired || expiration.isValid()) && (!cvvRequired || cvv.isValid())
                && (!postalCodeRequired || postalCode.isValid()) && (!emailRequired || email.isValid());
    }

    private String month() {
        String date = digits(expiration.getText());
        return date.length() >= 2 ? date.substring(0, 2) : "";
    }

    private String year() {
        String date = digits(expiration.getText());
        return date.length() == 4 ? date.substring(2) : "";
    }

    private static String digits(CharSequence text) {
        return text.toString().replaceAll("[^0-9]", "");
    }

    /** 12 to 19 digits passing the Luhn check. */
    static boolean isCardNumber(String number) {
        if (number.length() < 12 || number.length() > 19) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** A month 01-12 of a two-digit year, not before the current month. */
    static boolean isFutureExpiration(String month, String year) {
        if (month.length() != 2 || year.length() != 2) {
            return false;
        }
        int m = Integer.parseInt(month);
        int y = 2000 + Integer.parseInt(year);
        if (m < 1 || m > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return y > currentYear || (y == currentYear && m >= currentMonth);
    }
}
