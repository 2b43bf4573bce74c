/*
 * Runs the stored runnable when the dialog fragment it is attached to detaches; with a null
 * runnable, detaching does nothing.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

final class RunnableDismissListener implements BaseDialogFragment.DetachListener {
    public RunnableDismissListener(Runnable runnable) {
        this.runnable = runnable;
    }

    private final Runnable runnable;

    @Override
    public final void onFragmentDetached() {
        if (this.runnable != null) {
            this.runnable.run();
        }
    }
}
