/*
 * Account operations interface; only remove declares a checked exception, and submit takes a
 * String-keyed map and returns an int.
 */
package zalsavel;

import java.util.List;
import java.util.Map;

public interface AccountService {
  List<Integer> getIds();

  List<String> getNames();

  SubscriptionStatus getConfig();

  int getCount();

  void reset();

  int submit(Map<String, Object> submitMap);

  boolean remove(int accountId) throws Exception;

  boolean isReady();

}
