package zalsavel;

/**
 * A task's outcome callbacks (AbstractCallback); written from that caller, with only the members it
 * overrides: success with the result, failure, cancel, and release of the result.
 */
public abstract class StatefulTask<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(Exception e);

    public abstract void onCancel();

    public abstract void release(T result);
}
