/*
 * Counts increments and is satisfied once the count reaches min_i and is above zero, so a min_i of
 * 0 still needs one increment; reset leaves the count unchanged.
 */
package zalsavel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

final class MinCountCondition implements RuleCriterion, Serializable {

  private int count = 0;
  private int minCount;

  MinCountCondition(JSONObject json) throws JSONException {
    minCount = json.getInt("min_i");
  }

  @Override
  public final void increment() {
    count++;
  }

  @Override
  public final boolean isSatisfied() {
    return count > 0 && count >= minCount;
  }

  @Override
  public final void reset() {

  }
}
