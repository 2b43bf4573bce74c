/*
 * Rx consumer that ignores the emitted value and finishes the given activity only when
 * shouldFinish was true at construction; otherwise each emission does nothing.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import io.reactivex.functions.Consumer;

public final class FinishIfRequestedConsumer implements Consumer {

    public FinishIfRequestedConsumer(final boolean shouldFinish, final BaseRxActivity activity) {
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public void accept(final Object o) {
        if (shouldFinish) {
            activity.finish();
        }
    }

    private final boolean shouldFinish;
    private final BaseRxActivity activity;

}
