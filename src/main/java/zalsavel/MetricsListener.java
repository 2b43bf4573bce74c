/*
 * Callbacks for the start, stop, error and completion of a measured operation.
 */
package zalsavel;

public interface MetricsListener {
  void onStart();
  void onStop();
  void onError();
  void onComplete();
}
