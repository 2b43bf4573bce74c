package zalsavel;

/**
 * Something that can report whether it is running and be paused or resumed.
 */
public interface Suspendable {
    boolean isRunning();

    void pause();

    void resume();
}
