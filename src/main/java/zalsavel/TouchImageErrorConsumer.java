/*
 * Rx error handler that forwards the Throwable to TouchImageView.notifyInitError; TouchImageLoader
 * uses it for failures of the bounds decode started in tiling mode.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;
import io.reactivex.functions.Consumer;

public final class TouchImageErrorConsumer implements Consumer {

    @Override
    public final void accept(Object value) {
        TouchImageView.notifyInitError(this.view, (Throwable) value);
    }

    public TouchImageErrorConsumer(TouchImageView view) {
        super();
        this.view = view;
    }

    private final TouchImageView view;

}
