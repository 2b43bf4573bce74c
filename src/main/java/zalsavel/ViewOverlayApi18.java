package zalsavel;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayApi18 implements ViewOverlayImpl {
    private final ViewOverlay viewOverlay;

    public ViewOverlayApi18(View view) {
        // The overlay is fetched once here and reused by both methods.
        viewOverlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        viewOverlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        viewOverlay.remove(drawable);
    }
}
