/*
 * Holds one ad event and, when run, wraps it in an AdEventParcel and passes it to zzb on the
 * stored zzbb object.
 */
package zalsavel;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzbb;

public final class AdEventRunnable implements Runnable {
    private final zzbb ads;
    private final AdEvent event;

    @Override
    public final void run() {
        // The zzbb field is read through its zza type to make the zzb call.
        zza adManager = this.ads;
        // Every parcel slot except the event is null.
        adManager.zzb(new AdEventParcel(this.event, null, null, null, null, null, null, null));
    }

    public AdEventRunnable(zzbb ads, AdEvent event) {
        this.ads = ads;
        this.event = event;
    }
}
