/*
 * Error callback for the manga lookup in SourceOpenConsumer. It refreshes the source in
 * MainSourceActivity and, unless the activity is finishing, hides the progress dialog and restores
 * initOrientation.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

final class ErrorDialogConsumer implements Consumer {
    private final BaseActivity activity;

    public ErrorDialogConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        BaseActivity miActivity = this.activity;
        Throwable error = (Throwable) o;
        ((MainSourceActivity) miActivity).refreshSource();
        // The activity must be a MainSourceActivity, because the cast just above runs before this
        // check and throws otherwise.
        if (!miActivity.isFinishing()) {
            DialogHelper.dismissProgressDialog();
            miActivity.setRequestedOrientation(miActivity.initOrientation);
        }
    }
}
