package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.viewer.interact.HideAnimatorListener;

public final class HideViewRunnable implements Runnable {

    @Override
    public final void run() {
        View view = this.updateTask.view;
        // Alpha is restored for the next time the view is shown
        view.setVisibility(View.INVISIBLE);
        // Visibility is changed before alpha is reset, so the view never appears fully opaque on
        // its way out.
        this.updateTask.view.setAlpha(1.0F);
    }

    public HideViewRunnable(HideAnimatorListener updateTask) {
        this.updateTask = updateTask;
    }

    private final HideAnimatorListener updateTask;

}
