/*
 * Abstract contract for a transition: capture values, name their properties, and build the
 * animation from start and end values.
 */
package zalsavel;

import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

public abstract class TransitionSpec {
    public abstract void captureValues(TransitionValues values);
    public abstract String[] getTransitionProperties();
    public abstract long createAnimator(final ViewGroup sceneRoot, Transition transition, final TransitionValues startValues, final TransitionValues endValues);

}
