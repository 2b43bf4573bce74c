/*
 * The process-wide entry point holding one MetaRepository. It drops null or empty keys and answers
 * at once with an empty map when none remain, instead of queuing a request.
 */
package zalsavel;

import android.text.TextUtils;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MetaRepositoryProvider {

  private static volatile MetaRepositoryProvider instance;
  private MetaRepository repository;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized MetaRepositoryProvider getInstance() {
    if (instance == null) {
      instance = new MetaRepositoryProvider();
    }
    return instance;
  }

  private MetaRepositoryProvider() {
    repository = new MetaRepository();
  }

  public final Observable<Map<String, ApiResult>> fetchMetaObjects(List<String> keys) {
    List<String> filteredKeys = new ArrayList<>();
    for (String key : keys) {
      if (!TextUtils.isEmpty(key)) {
        filteredKeys.add(key);
      }
    }
    if (filteredKeys.isEmpty()) {
      return Observable.just(new HashMap<String, ApiResult>());
    }
    return repository.request(filteredKeys);
  }
}
