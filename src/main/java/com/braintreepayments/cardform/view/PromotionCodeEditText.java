/*
 * A floating-label text field for promotion codes. Each constructor sets a capitalize-words input
 * type and caps input at 50 characters. isValid always returns true, so any content, including an
 * empty field, counts as valid.
 */
package com.braintreepayments.cardform.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

public class PromotionCodeEditText extends FloatingLabelEditText {

    public PromotionCodeEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // The filter array replaces any earlier filters, and text beyond 50 characters is cut off
        // as it is typed or pasted.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    public PromotionCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    public PromotionCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
