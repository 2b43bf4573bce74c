// Stand-in for Google Play services sign-in (com.google.android.gms.signin.internal.zaj, a name kept from the
// shrunk SDK): a sign-in response; none arrives without Play services.
package com.google.android.gms.signin.internal;

public class zaj {
}
