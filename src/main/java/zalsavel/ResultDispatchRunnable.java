/*
 * Runnable that stores a host and a response and passes the response to the host's
 * handleSignInResponse whenever run is called.
 */
package zalsavel;

import com.google.android.gms.signin.internal.zaj;

final class ResultDispatchRunnable implements Runnable {
    private final zaj response;
    private final SignInHost host;

    ResultDispatchRunnable(SignInHost api, zaj response) {
        this.host = api;
        this.response = response;
    }

    @Override
    public final void run() {
        this.host.handleSignInResponse(this.response);
    }
}
