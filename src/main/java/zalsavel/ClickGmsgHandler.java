/*
 * Handles a click message for an ad view. When the view is present, it is wrapped and passed to
 * one mapper's handleClick, and the controller's listener is told of the click. When that mapper
 * overrides click handling, the ad view goes to zzas.ˏ instead. A RemoteException from a mapper is
 * logged rather than thrown.
 */
package zalsavel;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.gmsg.zzu;
import com.google.android.gms.ads.internal.zzab;
import com.google.android.gms.ads.internal.zzas;

import java.util.Map;

public final class ClickGmsgHandler implements zzu {
    private final ClickMapper clickMapper;
    private final zzab adController;
    private final NativeClickMapper nativeClickMapper;

    public ClickGmsgHandler(ClickMapper clickMapper, zzab adController, NativeClickMapper nativeClickMapper) {
        this.clickMapper = clickMapper;
        this.adController = adController;
        this.nativeClickMapper = nativeClickMapper;
    }

    // Forwards the click to whichever mapper is present, unless that mapper overrides click handling.
    @Override
    public final void zza(Object obj, Map map) {
        AdView3 adView3 = (AdView3) obj;
        View v = adView3.getView();
        // When the ad view has no View, neither mapper nor the controller is called.
        if (v != null) {
            try {
                // clickMapper takes priority, and nativeClickMapper is consulted only when
                // clickMapper is null; with both null nothing happens.
                if (this.clickMapper != null) {
                    if (!this.clickMapper.getOverrideClickHandling()) {
                        this.clickMapper.handleClick(ObjectWrapper2.wrap(v));
                        // onAdClicked is reached only if handleClick returned without a
                        // RemoteException.
                        this.adController.ˊ.onAdClicked();
                        return;
                    }
                    zzas.ˏ(adView3);
                } else if (this.nativeClickMapper != null) {
                    if (!this.nativeClickMapper.getOverrideClickHandling()) {
                        this.nativeClickMapper.handleClick(ObjectWrapper2.wrap(v));
                        this.adController.ˊ.onAdClicked();
                        return;
                    }
                    zzas.ˏ(adView3);
                }
            } catch (RemoteException e) {
                Logger2.error("Unable to call handleClick on mapper", e);
            }
        }
    }
}
