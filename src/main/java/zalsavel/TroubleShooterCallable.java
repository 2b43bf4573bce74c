/*
 * Defers fetching the manual page for the stored key until call runs, returning that result and
 * letting any exception propagate to the caller.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

import java.util.concurrent.Callable;

public final class TroubleShooterCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        return TroubleShooterActivity.fetchManualPage(this.key);
    }


    public TroubleShooterCallable(String key) {
        this.key = key;
    }

    private final String key;
}
