/*
 * Runs when a two-rectangle transition of an AnimatedImageView ends. It fades the view out over
 * 100 ms, turns off selection mode on its view model, and returns the offsets and start rotation
 * to UNSET.
 */
package com.zalsavel.mangarock.android.viewer.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import zalsavel.HideViewRunnable;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatedImageView view;

    HideAnimatorListener(AnimatedImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The fade's end action is given this listener, which exposes the view through its public
        // field.
        view.animate().alpha(0.0f).setDuration(100).withEndAction(new HideViewRunnable(this));
        view.viewModel.isSelectionMode().setValue(false);
        view.offsetX = AnimatedImageView.UNSET;
        view.offsetY = AnimatedImageView.UNSET;
        view.startRotation = AnimatedImageView.UNSET;
    }
}
