// Stand-in for the Facebook SDK (com.facebook.FacebookCallback): told the outcome of a Facebook log-in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
