/*
 * Handles the ForceUsedState emitted by DownloadDataSubscriber: a positive position opens the
 * chapter download dialog, and anything else shows a snackbar. After either branch it dismisses
 * the loading dialog and restores the activity's initial orientation, but only when the context is
 * a BaseActivity that is not finishing.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListDialogFragment;
import io.reactivex.functions.Consumer;

final class PrepareDataConsumer implements Consumer {
    private final DownloadHelper2 helper;

    private final Context context;

    private final Runnable runnable;

    private final boolean flag;

    /**
     * Receives the extraId argument of startDownload, which is 0 when the flow was restarted by
     * Retry.
     */
    private final int primaryId;

    private final String title;

    private final String message;

    public PrepareDataConsumer(DownloadHelper2 helper, Context context, Runnable runnable, boolean flag, int primaryId, String title, String message) {
        this.helper = helper;
        this.context = context;
        this.runnable = runnable;
        this.flag = flag;
        this.primaryId = primaryId;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void accept(Object o) {
        ForceUsedState state = (ForceUsedState) o;
        boolean isActivity;
        if (state.position > 0) {
            isActivity = context instanceof AppCompatActivity;
            if (isActivity) {
                DownloadChapterListDialogFragment fragment =
                        DownloadChapterListDialogFragment.newInstance(state, flag, primaryId, title, message);
                // show() commits its fragment transaction asynchronously, so the listener assigned
                // right after is in place before the fragment can detach. On detach it runs
                // runnable.
                fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "DeleteChapterDialog");
                fragment.listener = new RunnableDismissListener(runnable);
            }
        } else {
            // A position of 0 or less never opens the chapter dialog, so runnable does not run on
            // this path.
            isActivity = context instanceof BaseActivity;
            if (isActivity) {
                ((BaseActivity) context).showSnackbarRes(R.string.download_chapters_exit_dialog_content);
            }
        }

        isActivity = context instanceof BaseActivity;
        if (isActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.initOrientation);
            }
        }
    }
}
