/*
 * Serves as the base for dialog fragments: it keeps the attached context, applies a window
 * animation, and notifies an optional listener on detach.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import zalsavel.DialogHelper;
import zalsavel.DismissRunnableListener;
import zalsavel.HudDialog;

public class BaseDialogFragment extends RxDialogFragment {

    /**
     * Subclasses clear this before onActivityCreated to keep the dialog's default window
     * animation.
     */
    protected boolean animateWindow = true;
    /**
     * Set in onAttach and null before then, so the dialog helpers need an attached fragment.
     */
    protected Context context;

    public DetachListener listener;

    /**
     * Interface for a listener when fragment is detached.
     */
    public interface DetachListener {
        /**
         * Called when fragment is detached.
         */
        void onFragmentDetached();

    }

    /**
     * Shows a HUD with the given icon and the added-to-queue message. runOnDismiss runs when the
     * HUD is dismissed, even though the listener is attached after show.
     */
    public final void showAddedToQueueDialog(int imageDrawableRes, int duration, Runnable runOnDismiss) {
        HudDialog hudDialog = new HudDialog(context);
        hudDialog.icon = getResources().getDrawable(imageDrawableRes);
        hudDialog.message = getString(R.string.download_Added_to_queue);
        hudDialog.hideMessage = false;
        hudDialog.show();
        hudDialog.setOnDismissListener(new DismissRunnableListener(runOnDismiss));
    }

    public final void restoreOrientation() {
        // Requires a BaseActivity host. While the activity is not finishing, it dismisses the
        // global progress dialog and returns to the activity's initial orientation.
        BaseActivity activity = (BaseActivity) getActivity();
        if (!activity.isFinishing()) {
            DialogHelper.dismissProgressDialog();
            activity.setRequestedOrientation(activity.initOrientation);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (animateWindow) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Notified after super.onDetach, so the fragment is already detached when the listener
        // runs.
        if (listener != null) {
            listener.onFragmentDetached();
        }
    }

    public static void runOnDismiss(Runnable runOnDismiss, DialogInterface dialogInterface) {
        // Runs the runnable only when one was given.
        if (runOnDismiss != null) {
            runOnDismiss.run();
        }
    }
}
