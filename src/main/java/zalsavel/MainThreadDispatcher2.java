/*
 * Recycles Glide Resources on the main thread. When a recycle is already in progress, the new one
 * is posted to a main-looper Handler instead, so one recycle never runs inside another.
 */
package zalsavel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

final class MainThreadDispatcher2
{
    private boolean isDispatching;
    private final Handler handler = new Handler(Looper.getMainLooper(), new MainThreadCallback((byte) 0));
    
    public final void dispatch(final Resource<?> poolItem) {
        Util.assertMainThread();
        // A recycle that calls dispatch again would re-enter here, so posting puts it off until
        // the current recycle returns.
        if (this.isDispatching) {
            this.handler.obtainMessage(1, poolItem).sendToTarget();
            return;
        }
        this.isDispatching = true;
        poolItem.recycle();
        this.isDispatching = false;
    }
    
    static final class MainThreadCallback implements Handler.Callback
    {
        private MainThreadCallback() {
        }
        
        MainThreadCallback(final byte b) {
            this();
        }
        
        @Override
        public final boolean handleMessage(final Message message) {
            // Only what == 1 messages, which dispatch posts, are handled; any other message
            // returns false.
            if (message.what == 1) {
                ((Resource)message.obj).recycle();
                return true;
            }
            return false;
        }
    }
}
