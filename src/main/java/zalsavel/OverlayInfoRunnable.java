/*
 * When run, calls zzbv.zzld() and then zzl.zza with the session's context, the overlay info and
 * true. Because it is a Runnable, the caller decides which thread runs it.
 */
package zalsavel;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzanu;

public final class OverlayInfoRunnable implements Runnable {
    private final zzanu adSession;
    private final AdOverlayInfoParcel overlayInfo;

    public OverlayInfoRunnable(zzanu adSession, AdOverlayInfoParcel overlayInfo) {
        this.adSession = adSession;
        this.overlayInfo = overlayInfo;
    }

    @Override
    public final void run() {
        zzbv.zzld();
        // The context is read from the session at run time, not at construction.
        zzl.zza(zzanu.context(this.adSession), this.overlayInfo, true);
    }
}
