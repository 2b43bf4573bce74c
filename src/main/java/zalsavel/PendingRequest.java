package zalsavel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

final class PendingRequest {

  enum RequestState {
    REQUESTING,
    SUCCESS
  }

  List<String> keys;
  Map<String, MetaData> results;
  RequestState state;
  BridgeEventHandler callback;

  PendingRequest(List<String> keys) {
    state = RequestState.REQUESTING;
    // Duplicates are removed, and their order is not kept. Completion is therefore measured
    // against the count of distinct keys.
    this.keys = new ArrayList<>(new HashSet<>(keys));
    this.results = new Hashtable<>();
  }

  /**
   * Completes once, when every key has a result, success or error. The state turns SUCCESS even if
   * no callback is attached yet.
   */
  void notifyIfComplete() {
    if (state != RequestState.SUCCESS && keys.size() == results.size()) {
      state = RequestState.SUCCESS;
      if (callback != null) {
        callback.onResults(results);
        callback.onComplete();
      }
    }
  }

  static MetaData errorResult(String key, Throwable error) {
    MetaData metaData = new MetaData();
    metaData.error = error;
    metaData.key = key;
    metaData.status = MetaData.ResultStatus.ERROR;
    return metaData;
  }
}
