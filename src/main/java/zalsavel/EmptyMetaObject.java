/*
 * A placeholder meta object standing in for an entry that could not be parsed: it is always valid,
 * stamped with the current time, has no nested ids and ignores nested objects.
 */
package zalsavel;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Represents the empty meta detail
 */
public final class EmptyMetaObject implements Storable, NestedMetaObject {
  @Override
  public final NestedMetaObject fromJson(JSONObject payload) throws Exception {
    return new EmptyMetaObject();
  }

  @Override
  public final NestedMetaObject copy() {
    return new EmptyMetaObject();
  }

  @Override
  public final long getUpdatedAt() {
    return System.currentTimeMillis();
  }

  @Override
  public final boolean isValid() {
    return true;
  }

  @Override
  public final List<String> getNestedOid() {
    // Returns null rather than an empty list; MetaRepository checks for both.
    return null;
  }

  @Override
  public final void setNestedMetaObject(Map<String, NestedMetaObject> objects) {

  }

}
