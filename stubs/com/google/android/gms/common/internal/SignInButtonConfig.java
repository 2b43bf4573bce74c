// Stand-in for Google Play services (SignInButtonConfig): the look of a Google sign-in button; no such button
// is made without Play services.
package com.google.android.gms.common.internal;

public class SignInButtonConfig {
}
