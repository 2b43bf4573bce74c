/*
 * A floating-label text field for email addresses. Each of the three constructors sets the
 * email-address input type and caps input at 160 characters. isValid accepts only non-empty text
 * that matches the platform's email-address pattern.
 */
package com.braintreepayments.cardform.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;

public class EmailEditText extends FloatingLabelEditText {

    public EmailEditText(Context context) {
        super(context);
        // This call runs after the superclass constructor, so it replaces any inputType that came
        // from the XML attributes.
        setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // setFilters replaces the whole filter array, so any filters set earlier are dropped. The
        // length filter truncates typed or pasted text at 160 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
    }

    public EmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
    }

    @Override
    public final boolean isValid() {
        String value = getText().toString();
        return !TextUtils.isEmpty(value) &&
                Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
}
