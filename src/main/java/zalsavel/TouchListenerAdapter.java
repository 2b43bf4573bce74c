/*
 * Touch listener that, when the delegate's touchCollector is non-null, adds every event to it, and
 * returns false, so the event is never consumed.
 */
package zalsavel;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzbp;

public final class TouchListenerAdapter implements View.OnTouchListener {
    private final zzbp delegate;

    public TouchListenerAdapter(zzbp delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (zzbp.touchCollector(this.delegate) != null) {
            zzbp.touchCollector(this.delegate).addTouchEvent(motionEvent);
        }
        return false;
    }
}
