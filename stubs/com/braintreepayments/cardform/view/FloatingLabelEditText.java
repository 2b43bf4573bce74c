// Stand-in for Braintree card-form (FloatingLabelEditText): an ErrorEditText whose hint is its label.
package com.braintreepayments.cardform.view;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingLabelEditText extends ErrorEditText {
    public FloatingLabelEditText(Context context) {
        super(context);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
