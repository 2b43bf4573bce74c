/*
 * Records each task outcome in a TaskListener under a key and tag, then forwards it to a Consumer3
 * delegate. The constructor reports the start, so tracking begins as soon as an instance exists.
 */
package zalsavel;

import java.util.Map;

public abstract class AbstractCallback<T> extends StatefulTask<T> {

  private final TaskListener store;
  private final String tag;
  private final Consumer3<T> delegate;
  private final String key;

  public AbstractCallback(Consumer3<T> delegate, TaskListener store, String tag, String key) {
    this.delegate = delegate;
    this.store = store;
    this.tag = tag;
    this.key = key;

    store.onStart(key, tag);
  }

  @Override
  public void onSuccess(T result) {
    // Subclass parameters are built only if the listener wants them for this key; otherwise null
    // is recorded.
    store.onSuccess(key, tag, store.needsExtraParams(key) ? extraParams(result) : null);
    delegate.onResult(result, 1);
  }

  @Override
  public void onFailure(Exception e) {
    store.needsExtraParams(key);
    store.onFailure(key, tag, e, null);
    delegate.onFailure(e);
  }

  @Override
  public void onCancel() {
    store.needsExtraParams(key);
    store.onCancel(key, tag, null);
    delegate.onCancel();
  }

  protected Map<String, String> extraParams(T result) {
    return null;
  }

  @Override
  public abstract void release(T run);
}
