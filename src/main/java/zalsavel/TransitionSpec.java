package zalsavel;

import android.support.transition.Transition;
import android.view.ViewGroup;

/**
 * Subclasses supply the captured values, property names and animator for one transition.
 */
public abstract class TransitionSpec {
    public abstract void captureValues(CapturedValues values);
    public abstract String[] getTransitionProperties();
    public abstract long createAnimator(final ViewGroup sceneRoot, Transition transition, final CapturedValues startValues, final CapturedValues endValues);

}
