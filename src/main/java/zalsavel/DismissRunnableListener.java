/*
 * Dismiss listener that, on every dismiss, passes its Runnable and the dismissed dialog to
 * BaseDialogFragment.runOnDismiss. Whether and how the Runnable runs is left to that method.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

public final class DismissRunnableListener implements DialogInterface.OnDismissListener {
    private final Runnable runnable;

    public DismissRunnableListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BaseDialogFragment.runOnDismiss(runnable, dialog);
    }
}
