/*
 * Generic contract for obtaining an AsyncResult session from a Looper and a zzhp argument, and for
 * registering a session through addListener.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzhp;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public interface SessionFactory<T extends Payload> {

    /**
     * Acquires a session.
     *
     * @return the session
     */
    AsyncResult<T> acquireSession(Looper callback, zzhp param);

    void addListener(AsyncResult<T> session);
}
