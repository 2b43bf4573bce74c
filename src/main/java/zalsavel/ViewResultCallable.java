/*
 * Wraps TouchImageView.decodeBounds as a Callable. TouchImageLoader feeds it to
 * Observable.fromCallable, so the decode runs on subscription, not at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

import java.util.concurrent.Callable;

public final class ViewResultCallable implements Callable {

    @Override
    public final Object call() {
        return TouchImageView.decodeBounds(this.view);
    }

    public ViewResultCallable(TouchImageView view) {
        super();
        this.view = view;
    }

    private final TouchImageView view;
}
