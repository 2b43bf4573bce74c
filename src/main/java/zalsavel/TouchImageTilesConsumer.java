/*
 * Rx consumer that receives the Integer array from TouchImageLoader's bounds decode and passes it
 * to TouchImageView.onDecoderReady for the captured view.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;
import io.reactivex.functions.Consumer;

public final class TouchImageTilesConsumer implements Consumer {

    @Override
    public final void accept(Object value) {
        TouchImageView.onDecoderReady(this.view, (Integer[]) value);
    }

    public TouchImageTilesConsumer(TouchImageView view) {
        super();
        this.view = view;
    }

    private final TouchImageView view;

}
