/*
 * Runnable that passes its captured AnimatedImageView to AnimatedImageView.makeVisible when run,
 * so the call can be posted for later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView;

public final class AnimatedImageRunnable implements Runnable {
    @Override
    public final void run() {
        AnimatedImageView.makeVisible(this.view);
    }

    public AnimatedImageRunnable(AnimatedImageView view) {
        this.view = view;
    }

    private final AnimatedImageView view;

}
