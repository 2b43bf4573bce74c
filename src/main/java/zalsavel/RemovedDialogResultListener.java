package zalsavel;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

/**
 * Result listener of the removed notice on a BaseRxActivity (the reader): like
 * MangaAvailabilityDialogs.RemovedDialogListener, any outcome finishes the activity (a result
 * first sets it as the activity result).
 */
public final class RemovedDialogResultListener implements MangaAvailabilityDialogs.DialogResultListener {
    private final MangaAvailabilityDialogs manager;
    private final BaseRxActivity activity;

    public RemovedDialogResultListener(MangaAvailabilityDialogs manager, BaseRxActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        activity.setResult(resultCode);
        activity.finish();
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
