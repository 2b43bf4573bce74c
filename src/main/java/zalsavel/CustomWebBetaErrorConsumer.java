/*
 * Rx error consumer that hands each failure, together with the activity given at construction, to
 * the static CustomWebBetaActivity.onBetaStatusError handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"CodeBlock2Expr", "unused"})
public final class CustomWebBetaErrorConsumer implements Consumer<Throwable> {

    private final CustomWebBetaActivity activity;

    public CustomWebBetaErrorConsumer(CustomWebBetaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        CustomWebBetaActivity.onBetaStatusError(activity, error);
    }
}
