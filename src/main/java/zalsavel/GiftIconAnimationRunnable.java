/*
 * Delayed step of updateGiftIcon that switches the gift menu item from the one-shot pop animation
 * to the looping one.
 */
package zalsavel;

import android.graphics.drawable.AnimationDrawable;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;

final class GiftIconAnimationRunnable implements Runnable {
    private final GiftController controller;
    private final MenuItem item;

    public GiftIconAnimationRunnable(GiftController controller, MenuItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        boolean visible;
        // The item is looked up again by id instead of trusting the captured reference. If it was
        // removed or hidden during the 288 ms delay, the loop animation does not start.
        MenuItem menuItem = this.controller.toolbar.getMenu().findItem(this.controller.giftMenuItemId);
        if (menuItem == null || !menuItem.isVisible()) {
            visible = false;
        } else {
            visible = true;
        }
        if (visible) {
            // The icon is set on the captured item, which is expected to match the one just found
            // by id.
            this.item.setIcon(R.drawable.v3_animation_list_surprised_loop);
            ((AnimationDrawable) this.item.getIcon()).start();
        }
    }
}
