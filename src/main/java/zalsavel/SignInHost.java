package zalsavel;

import com.google.android.gms.signin.internal.zaj;

/**
 * Receives the sign-in response that ResultDispatchRunnable hands on; written from that caller.
 */
interface SignInHost {
    void handleSignInResponse(zaj response);
}
