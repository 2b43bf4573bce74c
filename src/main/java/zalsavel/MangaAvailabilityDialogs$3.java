/*
 * Result listener for a BaseActivity, created by MangaLoadConsumer, that acts only when
 * shouldFinish is true: a result finishes through finishWithResult with an empty Serializable
 * array, and a dismiss just finishes. With shouldFinish false both calls do nothing.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

final class MangaAvailabilityDialogs$3 implements MangaAvailabilityDialogs.DialogResultListener {

    MangaAvailabilityDialogs$3(final MangaAvailabilityDialogs manager, final boolean shouldFinish, final BaseActivity activity) {
        this.manager = manager;
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public void onResult(final int resultCode) {
        if (shouldFinish) {
            activity.finishWithResult(resultCode, new Serializable[0]);
        }
    }

    @Override
    public void onDismiss() {
        if (shouldFinish) {
            activity.finish();
        }
    }

    private final MangaAvailabilityDialogs manager;
    private final boolean shouldFinish;
    private final BaseActivity activity;

}
