// Stand-in for Braintree card-form (CardForm): a form with card number, expiration (MM/YY), CVV, postal code
// and e-mail fields, each shown only when required, and checked on this machine (no network). Its members
// carry the names the app's code uses:
//   fields ॱ card number, ˎ expiration, ˏ CVV, ˊ postal code, ˋ e-mail;
//   flags  ʻ, ᐝ, ॱॱ, ʽ, ʼ: whether each of those (in that order) is required;
//   ˎ() card number, ˏ() expiration month, ˋ() expiration year, ˊॱ() CVV, ᐝ() e-mail,
//   ॱ() validate (marks the invalid required fields), ˊ() isValid (all required fields valid).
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
    public ErrorEditText ॱ;
    public ErrorEditText ˎ;
    public ErrorEditText ˏ;
    public ErrorEditText ˊ;
    public ErrorEditText ˋ;
    public boolean ʻ;
    public boolean ᐝ;
    public boolean ॱॱ;
    public boolean ʽ;
    public boolean ʼ;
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
        ॱ = new ErrorEditText(context) {
            @Override
            public boolean isValid() {
                return isCardNumber(digits(getText()));
            }
        };
        ˎ = new ErrorEditText(context) {
            @Override
            public boolean isValid() {
                return isFutureExpiration(month(), year());
            }
        };
        ˏ = new ErrorEditText(context) {
            @Override
            public boolean isValid() {
                String cvv = getText().toString();
                return cvv.matches("[0-9]{3,4}");
            }
        };
        ˊ = new ErrorEditText(context) {
            @Override
            public boolean isValid() {
                return !TextUtils.isEmpty(getText().toString().trim());
            }
        };
        ˋ = new EmailEditText(context);
        setUp(ॱ, "Card number", InputType.TYPE_CLASS_NUMBER);
        setUp(ˎ, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        setUp(ˏ, "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setUp(ˊ, "Postal code", InputType.TYPE_CLASS_TEXT);
        ˋ.setHint("Email");
        ˋ.setVisibility(GONE);
        addView(ˋ);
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
        ʻ = cardNumberRequired;
        ᐝ = expirationRequired;
        ॱॱ = cvvRequired;
        ʽ = postalCodeRequired;
        ʼ = emailRequired;
        ErrorEditText[] fields = {ॱ, ˎ, ˏ, ˊ, ˋ};
        boolean[] required = {ʻ, ᐝ, ॱॱ, ʽ, ʼ};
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
    public String ˎ() {
        return digits(ॱ.getText());
    }

    /** The expiration month, "MM". */
    public String ˏ() {
        return month();
    }

    /** The expiration year, four digits. */
    public String ˋ() {
        String year = year();
        return year.isEmpty() ? year : "20" + year;
    }

    /** The CVV. */
    public String ˊॱ() {
        return ˏ.getText().toString();
    }

    /** The e-mail address. */
    public String ᐝ() {
        return ˋ.getText().toString().trim();
    }

    /** Marks each required field as in error or not. */
    public void ॱ() {
        ErrorEditText[] fields = {ॱ, ˎ, ˏ, ˊ, ˋ};
        boolean[] required = {ʻ, ᐝ, ॱॱ, ʽ, ʼ};
        for (int i = 0; i < fields.length; i++) {
            if (required[i]) {
                fields[i].validate();
            }
        }
    }

    /** Whether every required field is valid. */
    public boolean ˊ() {
        return (!ʻ || ॱ.isValid()) && (!ᐝ || ˎ.isValid()) && (!ॱॱ || ˏ.isValid())
                && (!ʽ || ˊ.isValid()) && (!ʼ || ˋ.isValid());
    }

    private String month() {
        String date = digits(ˎ.getText());
        return date.length() >= 2 ? date.substring(0, 2) : "";
    }

    private String year() {
        String date = digits(ˎ.getText());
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
