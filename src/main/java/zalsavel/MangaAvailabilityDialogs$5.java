/*
 * Unconditional form of MangaAvailabilityDialogs$3: a result always finishes the BaseActivity
 * through finishWithResult with an empty Serializable array, and a dismiss always finishes it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

public final class MangaAvailabilityDialogs$5 implements MangaAvailabilityDialogs.DialogResultListener {

    public MangaAvailabilityDialogs$5(final MangaAvailabilityDialogs manager, final BaseActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onResult(final int resultCode) {
        activity.finishWithResult(resultCode, new Serializable[0]);
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }

    private final MangaAvailabilityDialogs manager;
    private final BaseActivity activity;

}
