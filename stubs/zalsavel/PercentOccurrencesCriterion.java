// Stand-in for the network-acceleration SDK's percent criterion (no file here): satisfied once the
// rule's conditions held in at least "pct_i" percent of the evaluated metrics.
package zalsavel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

final class PercentOccurrencesCriterion implements RuleCriterion, Serializable {
    private final int percent;
    private int hits;
    private int total;

    PercentOccurrencesCriterion(JSONObject json) throws JSONException {
        percent = json.getInt("pct_i");
    }

    @Override
    public void increment() {
        hits++;
        total++;
    }

    @Override
    public boolean isSatisfied() {
        return total > 0 && hits * 100 >= percent * total;
    }

    @Override
    public void reset() {
        total++;
    }
}
