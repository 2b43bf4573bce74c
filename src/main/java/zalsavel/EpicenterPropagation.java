/*
 * Computes a start delay for each view in a visibility transition, so views appear or vanish in a
 * sweep across the scene root. The delay grows with the view's distance from the edge opposite the
 * gravity side, plus its offset from the epicenter along the other axis. That distance is scaled
 * by the transition duration and divided by speed. Views that are leaving get a negative delay.
 */
package zalsavel;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.support.transition.VisibilityPropagation;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public final class EpicenterPropagation extends VisibilityPropagation {
    /**
     * Divisor on the scaled delay: with 3.0, a view whose fraction is 1 waits a third of the
     * duration.
     */
    private float speed = 3.0f;
    public int gravity = Gravity.BOTTOM;

    @Override
    public final long getStartDelay(ViewGroup sceneRoot, Transition transition,
                                    TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }

        int direction = 1;
        Rect epicenter1;
        TransitionValues values;
        epicenter1 = transition.getEpicenter();
        // A view that is visible at the start, or has no end state, is treated as leaving: its
        // start position is measured and direction becomes -1, so the delay is negative.
        if (endValues == null || getViewVisibility(startValues) == View.VISIBLE) {
            direction = -1;
            values = startValues;
        } else {
            values = endValues;
        }

        final int viewCenterX = getViewX(values);
        final int viewCenterY = getViewY(values);

        final int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // Scene root bounds in screen coordinates, including its translation, so they match the
        // view centres taken from the transition values.
        final int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        final int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        final int right = left + sceneRoot.getWidth();
        final int bottom = top + sceneRoot.getHeight();

        final int epicenterX;
        final int epicenterY;
        Rect epicenter;
        if (epicenter1 != null) {
            epicenter = epicenter1;
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Without an epicenter, the centre of the scene root is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }

        final float fraction;
        // Local copy, so resolving START and END below never changes the public field.
        int gravity = this.gravity;

        // resolve relative gravity against the layout direction
        if (gravity == Gravity.START) {
            gravity = Gravity.LEFT;
            if (ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                gravity = Gravity.RIGHT;
            }
        } else if (gravity == Gravity.END) {
            gravity = Gravity.RIGHT;
            if (ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                gravity = Gravity.LEFT;
            }
        }

        final float distance;
        switch (gravity) {
            case Gravity.LEFT:
                distance = right - viewCenterX + Math.abs(epicenterY - viewCenterY);
                break;

            case Gravity.RIGHT:
                distance = viewCenterX - left + Math.abs(epicenterY - viewCenterY);
                break;

            case Gravity.TOP:
                distance = bottom - viewCenterY + Math.abs(epicenterX - viewCenterX);
                break;

            case Gravity.BOTTOM:
                distance = viewCenterY - top + Math.abs(epicenterX - viewCenterX);
                break;

            default:
                distance = 0;
                break;
        }

        final int max;
        // This switch reads the unresolved field, so START and END are listed with LEFT and RIGHT.
        switch (this.gravity) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.START:
            case Gravity.END:
                max = sceneRoot.getWidth();
                break;

            case Gravity.TOP:
            case Gravity.BOTTOM:
            default:
                max = sceneRoot.getHeight();
                break;
        }

        // Example with gravity BOTTOM, root top 0 and height 1000, and a view centred at y 500
        // directly below the epicenter: distance 500, fraction 0.5.
        fraction = distance / max;

        long duration = transition.getDuration();
        // A negative duration counts as unset and is replaced with 300.
        if (duration < 0) {
            duration = 300;
        }
        // Continuing the example with duration 300 and speed 3: 300 * 1 / 3 * 0.5 = 50 for a view
        // that is appearing, and -50 for one that is leaving.
        return Math.round((duration * direction / speed * fraction));
    }
}
