/*
 * Converts integer ids to names and names to ids in batches, and may throw.
 */
package zalsavel;

import java.util.List;
import java.util.Map;

public interface NameIdMapper {
  Map<Integer, String> idsToNames(List<Integer> ids) throws Exception;

  Map<String, Integer> namesToIds(List<String> ids) throws Exception;
}
