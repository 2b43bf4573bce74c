/*
 * Runnable that calls TouchImageView.applyPayloadX on its captured view, so the call can be posted
 * to run later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

public final class TouchImageRunnable implements Runnable {

    @Override
    public final void run() {
        TouchImageView.applyPayloadX(this.view);
    }

    public TouchImageRunnable(TouchImageView view) {
        super();
        this.view = view;
    }

    private final TouchImageView view;
}
