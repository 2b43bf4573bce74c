package zalsavel;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

public final class TouchImageTilesConsumer implements Consumer2 {

    @Override
    public final void accept(Object value) {
        // The value must be an Integer[]; any other type throws ClassCastException here.
        TouchImageView.onDecoderReady(this.view, (Integer[]) value);
    }

    public TouchImageTilesConsumer(TouchImageView view) {
        super();
        this.view = view;
    }

    private final TouchImageView view;

}
