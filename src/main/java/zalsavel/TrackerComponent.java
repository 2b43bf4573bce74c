/*
 * Base class that forwards each accessor and each thread or lifecycle check to the shared
 * TrackerServices held by the superclass. Subclasses reach settings, stores, logger, tracker and
 * config through these getters, and the verify methods delegate their checks to the scheduler or
 * to the services object itself.
 */
package zalsavel;

import io.reactivex.internal.functions.ObjectHelper;

class TrackerComponent extends TrackerServiceComponent {
    TrackerComponent(TrackerServices helper) {
        super(helper);
        // The superclass constructor has already received helper, so a null helper is only
        // rejected here after super has run.
        ObjectHelper.requireNonNull(helper);
    }

    public TrackerSettings getSettings() {
        return this.services.getSettings();
    }

    public SessionStore getSessionStore() {
        return this.services.getSessionStore();
    }

    public EventLogger getEventLogger() {
        return this.services.getEventLogger();
    }

    public UserStore getUserStore() {
        return this.services.getUserStore();
    }

    public TimerStore getTimerStore() {
        return this.services.getTimerStore();
    }

    public SessionTracker getTracker() {
        return this.services.getTracker();
    }

    public TrackerConfig getConfig() {
        return this.services.getConfig();
    }

    /**
     * The check is left to the scheduler, so what counts as the worker thread, and what happens
     * off it, is defined there.
     */
    @Override
    public void verifyWorkerThread() {
        this.services.getScheduler().checkOnWorkerThread();
    }

    @Override
    public void verifyClientThread() {
        this.services.getScheduler().checkOnClientThread();
    }

    @Override
    public void verifyInitialized() {
        // Unlike the thread checks, the lifecycle checks go to the services object rather than to
        // its scheduler.
        this.services.checkInitialized();
    }

    @Override
    public void verifyStarted() {
        this.services.checkStarted();
    }
}
