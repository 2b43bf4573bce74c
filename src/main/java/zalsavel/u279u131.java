package zalsavel;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class u279u131 implements u279u1c3 {
    private final ViewOverlay ˏ;

    public u279u131(View view) {
        // The overlay is fetched once here and reused by both methods.
        ˏ = view.getOverlay();
    }

    @Override
    public void ॱ(Drawable drawable) {
        ˏ.add(drawable);
    }

    @Override
    public void ˋ(Drawable drawable) {
        ˏ.remove(drawable);
    }
}
