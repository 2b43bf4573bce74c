/*
 * Consumes a Boolean result and forwards it, together with the enabled flag captured when the
 * consumer was built, to CustomWebBetaActivity.onBetaStatusLoaded for the stored activity
 * instance.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"CodeBlock2Expr", "unused"})
public final class CustomWebBetaSuccessConsumer implements Consumer<Boolean> {

    private final CustomWebBetaActivity activity;
    private final boolean enabled;

    public CustomWebBetaSuccessConsumer(CustomWebBetaActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void accept(Boolean result) {
        CustomWebBetaActivity.onBetaStatusLoaded(activity, enabled, result);
    }
}
