/*
 * Shows an AnimatedHud dialog that states the reading direction, reusing one instance held through
 * a weak reference. show builds the dialog on first use, after it has been dismissed, or after it
 * has been collected. It maps the direction to a message and a vertical flag and displays the
 * dialog unless it is already showing. The dismiss listener clears the reference, so the next show
 * builds a new dialog. dismiss closes the dialog only when it is visible.
 */
package zalsavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class ReadingDirectionHud {
    public WeakReference<AnimatedHud> animatedHud;

    /**
     * Synchronized so that two concurrent calls cannot each build a hud for this holder. Returns
     * false for a finishing or destroyed activity or an unknown direction, and true otherwise,
     * including when the hud was already showing and nothing changed.
     */
    public final synchronized boolean show(Activity activity, int readingDirection) {
        boolean shown = true;
        if (activity.isFinishing() || activity.isDestroyed()) {
            shown = false;
        } else {
            // A hud that has been garbage collected reads as null here and is rebuilt, just as
            // after a dismiss.
            AnimatedHud currentHud = this.animatedHud != null ? this.animatedHud.get() : null;
            if (currentHud == null) {
                AnimatedHud hud = new AnimatedHud(activity);
                hud.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        ReadingDirectionHud.this.animatedHud = null;
                    }
                });
                this.animatedHud = new WeakReference<>(hud);
                currentHud = hud;
            }
            // A hud that is already visible keeps its current direction and message; the new value
            // is ignored.
            if (!currentHud.isShowing()) {
                currentHud.readingDirection = readingDirection;
                boolean validReadingDirection = true;
                // The cases are raw resource ids, so callers pass R.raw ids; for example,
                // R.raw.vertical_right_to_left selects the RTL message with vertical set to true.
                switch (readingDirection) {
                    case com.zalsavel.mangarock.android.app.R.raw.horizontal_left_to_right:
                        currentHud.messageRes = com.zalsavel.mangarock.android.app.R.string.reading_direction_ltr;
                        currentHud.vertical = false;
                        break;
                    case com.zalsavel.mangarock.android.app.R.raw.horizontal_right_to_left:
                        currentHud.messageRes = com.zalsavel.mangarock.android.app.R.string.reading_direction_rtl;
                        currentHud.vertical = false;
                        break;
                    case com.zalsavel.mangarock.android.app.R.raw.vertical_left_to_right:
                        currentHud.messageRes = com.zalsavel.mangarock.android.app.R.string.reading_direction_ltr;
                        currentHud.vertical = true;
                        break;
                    case com.zalsavel.mangarock.android.app.R.raw.vertical_right_to_left:
                        currentHud.messageRes = com.zalsavel.mangarock.android.app.R.string.reading_direction_rtl;
                        currentHud.vertical = true;
                        break;
                    // Any other value is still stored in readingDirection above, but the hud is
                    // not shown and the method returns false.
                    default:
                        validReadingDirection = false;
                        break;
                }
                if (validReadingDirection) {
                    currentHud.show();
                } else {
                    shown = false;
                }
            }
        }
        return shown;
    }

    public final void dismiss() {
        WeakReference<AnimatedHud> reference = this.animatedHud;
        if (reference != null) {
            Dialog dialog = reference.get();
            // The isShowing check means dismiss is called only on a visible dialog; a collected or
            // hidden hud is left alone.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
