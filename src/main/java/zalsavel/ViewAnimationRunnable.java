/*
 * Runnable that, when run, calls the static AnimationReceiveRockView.showContinueButton with the
 * view given at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.views.wheel.AnimationReceiveRockView;

public final class ViewAnimationRunnable implements Runnable {
    private final AnimationReceiveRockView view;

    public ViewAnimationRunnable(AnimationReceiveRockView view) {
        this.view = view;
    }

    public final void run() {
        AnimationReceiveRockView.showContinueButton(this.view);
    }
}
