/*
 * Rx consumer that passes each Throwable it receives to TouchImageView.notifyTileError for its
 * view; a value of any other type fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;
import io.reactivex.functions.Consumer;

public final class TouchImageFailureConsumer implements Consumer {

    @Override
    public final void accept(Object value) {
        TouchImageView.notifyTileError(this.view, (Throwable) value);
    }

    public TouchImageFailureConsumer(TouchImageView view) {
        super();
        this.view = view;
    }

    private final TouchImageView view;

}
