/*
 * Storage operations for resources keyed by string id: inserting, listing all, limited or pending
 * entries, deleting, payloads, timestamps, counters and state changes.
 */
package zalsavel;

import java.util.List;

public interface ResourceDao {

  List<ResourcePayload> getPayloads(String id);

  List<Resource> getResources();

  void delete(String id);

  int increment(String id);

  void setTimestamp(String id, long timestamp);

  int markAt(String id, long timestamp);

  /**
   * The varargs list lets one call set the same state on several ids.
   */
  int setState(ResourceInfo.State state, String... ids);

  List<String> getIds();

  List<Resource> getResourcesUpTo(int limit);

  List<Resource.Summary> getSummaries(String name);

  int resetAll();

  Resource getResource(String id);

  void setPayload(String id, ResourcePayload payload);

  void insert(Resource resource);

  int reset(String id);

  List<Resource> getPendingResources();

  List<String> getIdsFor(String key);

  ResourceInfo.State getState(String id);
}
