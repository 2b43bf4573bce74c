/*
 * Runnable that, when the target's inner reference is non-null, calls a method on it with the
 * result and then passes the result's native ad view to a target method. A RemoteException is
 * logged and not rethrown.
 */
package zalsavel;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzp;

public final class RemoteCallTask implements Runnable
{
    private final zzp target;
    private final NativeAd2 result;
    
    public RemoteCallTask(final zzp target, final NativeAd2 result) {
        this.target = target;
        this.result = result;
    }
    
    @Override
    public final void run() {
        try {
            if (this.target.ˊ.ʻ != null) {
                this.target.ˊ.ʻ.ˏ(this.result);
                this.target.ॱ(this.result.getNativeAdView());
            }
        }
        catch (RemoteException ex) {
            Logger2.error("#007 Could not call remote method.", ex);
        }
    }
}
