/*
 * Paints an action bar container's backgrounds by drawing the container's own drawables. In split
 * mode it draws only the split background. Otherwise it draws the main background, then the
 * stacked background on top when the container is stacked. Alpha and color filter calls are
 * ignored, and the outline comes from the split or main background only.
 */
package zalsavel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ActionBarContainer;

public final class ActionBarBackground extends Drawable {
    final ActionBarContainer container;

    public ActionBarBackground(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The split flag picks one of two branches, so the split background and the other two
        // never draw together.
        if (this.container.mIsSplit) {
            if (this.container.mSplitBackground != null) {
                this.container.mSplitBackground.draw(canvas);
            }
        } else {
            if (this.container.mBackground != null) {
                this.container.mBackground.draw(canvas);
            }
            // This is drawn after the main background, so it appears on top of it.
            if (this.container.mStackedBackground != null && this.container.mIsStacked) {
                this.container.mStackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Zero is PixelFormat.UNKNOWN, so no opacity is promised for the layers drawn beneath.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        // The stacked background is never consulted here, so the outline ignores it even when it
        // is drawn.
        if (this.container.mIsSplit) {
            if (this.container.mSplitBackground != null) {
                this.container.mSplitBackground.getOutline(outline);
            }
        } else if (this.container.mBackground != null) {
            this.container.mBackground.getOutline(outline);
        }
    }
}
