// Stand-in for Braintree card-form (ErrorEditText): a text field that can be marked as in error. Subclasses
// say what valid input is.
package com.braintreepayments.cardform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ErrorEditText extends EditText {
    public ErrorEditText(Context context) {
        super(context);
    }

    public ErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Any input is valid unless a subclass says otherwise. */
    public boolean isValid() {
        return true;
    }

    /** Marks the field: an invalid field shows the error icon. */
    public void setError(boolean error) {
        setError(error ? getContentDescription() != null ? getContentDescription() : getHint() : null);
    }

    /** Marks the field in error when its input is not valid. */
    public void validate() {
        setError(!isValid());
    }
}
