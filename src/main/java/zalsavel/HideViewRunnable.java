package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView$4;

public final class HideViewRunnable implements Runnable {

    @Override
    public final void run() {
        View view = this.updateTask.val$view;
        // 4 is View.INVISIBLE; alpha is restored for the next time the view is shown
        view.setVisibility(4);
        // Visibility is changed before alpha is reset, so the view never appears fully opaque on
        // its way out.
        this.updateTask.val$view.setAlpha(1.0F);
    }

    public HideViewRunnable(AnimatedImageView$4 updateTask) {
        this.updateTask = updateTask;
    }

    private final AnimatedImageView$4 updateTask;

}
