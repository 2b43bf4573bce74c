/*
 * Callable that defers SessionStep.runStep on the captured step until call(), then returns its
 * result and lets its exceptions propagate.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SessionStepCallable implements Callable {

    private final SessionStep step;

    public SessionStepCallable(SessionStep step) {
        this.step = step;
    }

    @Override
    public final Object call() throws Exception {
        return SessionStep.runStep(this.step);
    }
}
