/*
 * Shared stateless Callable that looks up the beta user id from CustomWebBetaActivity only when
 * call() runs, for example from Observable.fromCallable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;

import java.util.concurrent.Callable;

@SuppressWarnings({"CodeBlock2Expr", "RedundantCast", "Convert2Lambda", "unused"})
public final class CustomWebBetaCallable implements Callable<String> {
    public static final CustomWebBetaCallable INSTANCE = new CustomWebBetaCallable();
    @Override
    public final String call() {
        return CustomWebBetaActivity.getBetaUserId();
    }
}
