/*
 * Base client type whose looper, call-queueing and callback-registration methods all throw
 * UnsupportedOperationException unless a subclass overrides them. It also declares two listener
 * interfaces, one for connection lifecycle and one for connection errors.
 */
package zalsavel;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ApiClientBase {
  /**
   * Backed by a WeakHashMap, so membership in this set does not keep an instance from being
   * garbage collected.
   */
  private static final Set<ApiClientBase> instances = Collections
      .newSetFromMap(new WeakHashMap<ApiClientBase, Boolean>());

  public Looper getLooper() {
    throw new UnsupportedOperationException();
  }

  /**
   * The call's type ties its result type R to its client type A; the base version accepts nothing
   * and throws.
   */
  public <A extends ApiBuilder.AnyClient, R extends ApiResult2, T extends ApiCall<R, A>>
  T enqueue(T call) {
    throw new UnsupportedOperationException();
  }

  public void addCallback(ClientListener callback) {
    throw new UnsupportedOperationException();
  }

  public void removeCallback(ClientListener callback) {
    throw new UnsupportedOperationException();
  }

  public interface ConnectionCallbacks {
    /** Called when connection is established. */
    void onConnected(Bundle connectionHint);

    /** Called when connection is suspended. */
    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener {
    /** Called when connection error occurs. */
    void onConnectionFailed(ConnectionResult connectionResult);
  }
}
