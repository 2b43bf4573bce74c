/*
 * BaseRxActivity counterpart of MangaAvailabilityDialogs$3, created by ResultConsumer: when
 * shouldFinish is true a result is set with setResult before finish, and a dismiss only finishes;
 * when false both calls are ignored.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

final class MangaAvailabilityDialogs$4 implements MangaAvailabilityDialogs.DialogResultListener {

    MangaAvailabilityDialogs$4(final MangaAvailabilityDialogs manager, final boolean shouldFinish, final BaseRxActivity activity) {
        this.manager = manager;
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public void onResult(final int resultCode) {
        if (shouldFinish) {
            activity.setResult(resultCode);
            activity.finish();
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
    private final BaseRxActivity activity;

}
