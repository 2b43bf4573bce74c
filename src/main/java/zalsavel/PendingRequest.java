package zalsavel;

import io.reactivex.FlowableEmitter;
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
  Map<String, ApiResult> results;
  RequestState state;
  FlowableEmitter<Map<String, ApiResult>> callback;

  PendingRequest(List<String> keys) {
    state = RequestState.REQUESTING;
    // Duplicates are removed, and their order is not kept. Completion is therefore measured
    // against the count of distinct keys.
    this.keys = new ArrayList<>(new HashSet<>(keys));
    this.results = new Hashtable<>();
  }

  /**
   * Completes when every key has a result, success or error. The state turns SUCCESS even if no
   * callback is attached yet; a callback attached later still gets the results when it subscribes.
   */
  void notifyIfComplete() {
    if (keys.size() == results.size()) {
      state = RequestState.SUCCESS;
      if (callback != null) {
        callback.onNext(results);
        callback.onComplete();
      }
    }
  }

  static ApiResult errorResult(String key, Throwable error) {
    ApiResult metaData = new ApiResult();
    metaData.error = error;
    metaData.key = key;
    metaData.status = ApiResult.ResultStatus.ERROR;
    return metaData;
  }
}
