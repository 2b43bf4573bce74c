// Stand-in for Google Play services Instance ID (com.google.android.gms.iid.zze, a name kept from the shrunk
// SDK): a base that handles intents off the main thread; finishIntent(service, intent) finishes one handled intent.
package com.google.android.gms.iid;

import android.content.Intent;

public abstract class zze {
    public abstract void handleIntent(Intent intent);

    /** Marks the intent handled; nothing waits on it here. */
    public static void finishIntent(zze service, Intent intent) {
    }
}
