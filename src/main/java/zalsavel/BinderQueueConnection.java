/*
 * A service connection that adds each binder from onServiceConnected to an unbounded blocking
 * queue, so another thread can block on the queue until the service arrives. Disconnects are
 * ignored, and nothing here changes the bound flag.
 */
package zalsavel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BinderQueueConnection implements ServiceConnection {
    public final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();
    public boolean bound = false;

    public BinderQueueConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.binderQueue.add(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
