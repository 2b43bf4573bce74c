/*
 * Stateless shared error consumer that passes each Throwable to CustomWebBetaActivity.ignoreError;
 * with no fields, its single INSTANCE can be reused across subscriptions.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"unused", "Convert2Lambda", "RedundantCast"})
public final class CustomWebBetaErrorLogger implements Consumer<Throwable> {
    public static final CustomWebBetaErrorLogger INSTANCE = new CustomWebBetaErrorLogger();
    @Override
    public final void accept(Throwable error) {
        CustomWebBetaActivity.ignoreError(error);
    }
}
