package zalsavel;

/**
 * Takes a task's result, failure or cancel (AbstractCallback); written from that caller, with only
 * the members it calls.
 */
public interface Consumer3<T> {
    void onResult(T result, int code);

    void onFailure(Exception e);

    void onCancel();
}
