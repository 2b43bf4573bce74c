/*
 * Result listener for a BaseRxActivity that finishes it on either outcome: a result is first set
 * as the activity result, and a dismiss finishes without one. Unlike MangaAvailabilityDialogs$4 it
 * has no shouldFinish flag.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

public final class MangaAvailabilityDialogs$1 implements MangaAvailabilityDialogs.DialogResultListener {

    public MangaAvailabilityDialogs$1(final MangaAvailabilityDialogs manager, final BaseRxActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onResult(final int resultCode) {
        activity.setResult(resultCode);
        activity.finish();
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }

    private final MangaAvailabilityDialogs manager;
    private final BaseRxActivity activity;

}
