// Stand-in for Braintree card-form (OnCardFormSubmitListener): told when the user submits the form from the
// keyboard's action key.
package com.braintreepayments.cardform;

public interface OnCardFormSubmitListener {
    void onCardFormSubmit();
}
