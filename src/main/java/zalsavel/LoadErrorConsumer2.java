/*
 * Error callback for MangaSourceLoader.loadMangaList. It ends the loading state and shows an error
 * dialog whose retry button reruns the load for the same index through RetryDialogListener.
 */
package zalsavel;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class LoadErrorConsumer2 implements Consumer {
    private final BaseActivity activity;
    private final int index;

    public LoadErrorConsumer2(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity miActivity = this.activity;
        int position = this.index;
        Throwable th = (Throwable) obj;
        // The progress dialog is dismissed and the orientation reset only while the activity is
        // not finishing, but the error dialog below is built either way.
        if (!miActivity.isFinishing()) {
            DialogHelper.dismissProgressDialog();
            miActivity.setRequestedOrientation(miActivity.initOrientation);
        }
        // Error dialog with a cancel button and a retry button
        AlertDialog.Builder miBuilder = DialogHelper.createThemedBuilder(miActivity);
        miBuilder.setTitle(miBuilder.getContext().getText(R.string.common_Error));
        miBuilder.setMessage(miBuilder.getContext().getText(R.string.request_list_error));
        // Cancel is the positive button with a null listener, so it only closes the dialog, while
        // retry sits on the negative button.
        miBuilder.setPositiveButton(miBuilder.getContext().getText(R.string.common_Cancel), null);
        RetryDialogListener retryListener = new RetryDialogListener(miActivity, position);
        miBuilder.setNegativeButton(miBuilder.getContext().getText(R.string.error_Try_again), retryListener);
        miBuilder.show();
    }
}
