/*
 * Gives each view in a visibility transition a start delay proportional to its distance from an
 * epicenter, so views start in a staggered ripple. The epicenter is the center of the transition's
 * epicenter rect, or else the scene root's on-screen center. The distance is divided by the scene
 * root's diagonal, then scaled by the transition duration and divided by speed.
 */
package zalsavel;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.support.transition.VisibilityPropagation;
import android.view.View;
import android.view.ViewGroup;

public final class CirclePropagation extends VisibilityPropagation {

    /**
     * Divisor of the delay: doubling it halves every delay.
     */
    private float speed = 3.0f;

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition,
                               TransitionValues startValues, TransitionValues endValues) {
        long delay = 0;
        int mVisibilityProp = -1;
        if (startValues != null || endValues != null) {
            TransitionValues values = startValues;
            // End values, with a positive sign, are used when end values exist and the start
            // values don't hold a visible view; otherwise start values and a negative sign are
            // used.
            if (endValues != null && getViewVisibility(values) != View.VISIBLE) {
                values = endValues;
                mVisibilityProp = 1;
            }

            int viewCenterX = getViewX(values);
            int viewCenterY = getViewY(values);
            Rect epicenter = transition.getEpicenter();
            int epicenterX;
            int epicenterY;
            if (epicenter == null) {
                int[] loc = new int[2];
                sceneRoot.getLocationOnScreen(loc);
                epicenterX = Math.round(loc[0] + (sceneRoot.getWidth() / 2) + sceneRoot.getTranslationX());
                epicenterY = Math.round(loc[1] + (sceneRoot.getHeight() / 2) + sceneRoot.getTranslationY());
            } else {
                epicenterX = epicenter.centerX();
                epicenterY = epicenter.centerY();
            }

            float distanceFromCenterX = (float) epicenterX - viewCenterX;
            float distanceFromCenterY = (float) epicenterY - viewCenterY;
            float distanceFromCenter = (float) Math.sqrt(distanceFromCenterX * distanceFromCenterX +
                    distanceFromCenterY * distanceFromCenterY);

            float width = sceneRoot.getWidth();
            float height = sceneRoot.getHeight() ;
            float diagonalWidth = width - 0;
            float diagonalHeight = height - 0;
            float maxDistance = (float) Math.sqrt(diagonalWidth * diagonalWidth +
                    diagonalHeight * diagonalHeight);

            float distanceFraction = distanceFromCenter / maxDistance;
            long duration = transition.getDuration();
            if (duration < 0) {
                duration = 300;
            }
            // Example: sign 1, duration 300, speed 3 and a view halfway along the diagonal
            // (fraction 0.5) give round(1 * 300 / 3 * 0.5) = 50. A negative duration is first
            // replaced by 300.
            delay = Math.round(mVisibilityProp * duration / speed * distanceFraction);
        }
        return delay;
    }
}
