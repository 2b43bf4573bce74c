package zalsavel;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on a given looper (ListenerHolder2.ListenerHandler); written from that subclass.
 */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
