/*
 * Executor that posts each submitted task to an Android Handler, so the task runs later on that
 * handler's thread.
 */
package zalsavel;

import android.os.Handler;

import java.util.concurrent.Executor;

final class HandlerExecutor implements Executor {

    private final Handler handler;

    HandlerExecutor(Creator creator, Handler handler) {
        this.handler = handler;
    }

    @Override public void execute(Runnable r) {
        handler.post(r);
    }

}
