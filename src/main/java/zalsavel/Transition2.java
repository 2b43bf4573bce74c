/*
 * Abstract transition base with a target list, start and end counters that begin at zero, a
 * priority that begins at -1, and empty hooks that subclasses may override.
 */
package zalsavel;

import java.util.List;

public abstract class Transition2 {
    public List<Transition2> targets;
    int startCount;
    int endCount;
    public int priorityLevel;

    Transition2() {
        this.startCount = 0;
        this.endCount = 0;
        this.priorityLevel = -1;
    }

    public void onTransitionStart(Transition2 transition) {
    }

    public void onTransitionEnd(Transition2 transition) {
    }

    public void onTransitionPause() {
    }
}
