// Stand-in for the network-acceleration SDK's rule criterion type (no file here): a count that the
// rule evaluator advances while a rule's conditions hold and resets when they don't. The type keys
// are a guess (no served rule names one here).
package zalsavel;

import java.util.HashMap;
import java.util.Map;

interface RuleCriterion {
    void increment();

    boolean isSatisfied();

    void reset();

    enum CriterionType {
        MIN_COUNT("min_cnt"),
        PERCENT_OCCURRENCES("pct_occ");

        private static final Map<String, CriterionType> BY_KEY = new HashMap<>();

        static {
            for (CriterionType t : values()) {
                BY_KEY.put(t.key, t);
            }
        }

        private final String key;

        CriterionType(String key) {
            this.key = key;
        }

        static CriterionType fromKey(String key) {
            return BY_KEY.get(key);
        }
    }
}
