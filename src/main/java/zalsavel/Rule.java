/*
 * Parses one rule from JSON (response type, conditions, counting criteria and an action) and marks
 * it active only when every part parses. RuleEvaluator reads the package-visible conditions,
 * criteria and type fields, and calls runAction once the criteria are met. The ResponseKey and
 * Action enums map the JSON string keys to constants, with null for unknown keys.
 */
package zalsavel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rule implements Serializable {
    public final String simpleName = Rule.class.getSimpleName();
    /**
     * Set to true only at the very end of a full, successful parse; every early return leaves it
     * false.
     */
    public boolean active;
    List<JsonCondition> conditions;
    List<RuleCriterion> criteria;
    private Runnable action;
    ResponseKey type;

    /**
     * A missing required key such as v, cond, crit or f throws JSONException out of the
     * constructor. Only version 1 or lower is parsed; a higher version leaves the lists empty,
     * type null and the rule inactive.
     */
    public Rule(JSONObject ruleJson) throws JSONException {
        this.conditions = new ArrayList<>();
        this.criteria = new ArrayList<>();
        this.active = false;

        int version = ruleJson.getInt("v");
        if (version <= 1) {
            this.type = ResponseKey.fromKey(ruleJson.getString("m"));
            // An unrecognized m value leaves the rule inactive with no conditions.
            if (this.type == null) {
                ruleJson.getString("resp_m");
                return;
            }

            for (int i = 0; i < ruleJson.getJSONArray("cond").length(); i++) {
                JsonCondition condition = new JsonCondition(ruleJson.getJSONArray("cond").getJSONObject(i));
                // The first invalid condition stops parsing, so the conditions added before it
                // stay in the list but the rule stays inactive.
                if (!condition.valid) {
                    return;
                }
                this.conditions.add(condition);
            }

            if (this.conditions.isEmpty()) {
                return;
            }

            for (int i = 0; i < ruleJson.getJSONArray("crit").length(); i++) {
                JSONObject criterionJson = ruleJson.getJSONArray("crit").getJSONObject(i);
                // Only MIN_COUNT and PERCENT_OCCURRENCES criteria are accepted; any other type
                // stops parsing and leaves the rule inactive.
                RuleCriterion.CriterionType criterionType = RuleCriterion.CriterionType.fromKey(criterionJson.getString("t"));
                RuleCriterion criterion;

                switch (criterionType) {
                    case MIN_COUNT:
                        criterion = new MinCountCondition(criterionJson);
                        break;
                    case PERCENT_OCCURRENCES:
                        criterion = new PercentOccurrencesCriterion(criterionJson);
                        break;
                    default:
                        return;
                }

                this.criteria.add(criterion);
            }

            if (this.criteria.isEmpty()) {
                return;
            }

            Action action = Action.fromKey(ruleJson.getString("f"));
            if (action == null) {
                return;
            }
            switch (action) {
                case ALERT:
                    this.action = new AlertRunnable(ruleJson);
                    break;
                case BYPASS:
                    this.action = new BypassAction();
                    break;
                case BLACKLIST_WIFI:
                case BLACKLIST:
                case BLACKLIST_MOBILE:
                    // Each blacklist variant gets its own category number, which the host
                    // condition task is built with before it parses its own part of the JSON.
                    int category = Action.blacklistCategory(action);
                    HostConditionTask hostConditionTask = new HostConditionTask(category);
                    this.action = hostConditionTask;
                    // If host-condition parsing fails, the constructor returns before active is
                    // set, although the action has already been assigned.
                    if (!hostConditionTask.parseCondition(ruleJson)) {
                        return;
                    }
                    break;
                default:
                    return;
            }

            this.active = true;
        }
    }

    /**
     * Thread.run executes the action on the calling thread. The field is then nulled, so later
     * calls do nothing and the action runs at most once.
     */
    final synchronized void runAction() {
        if (this.action != null) {
            new Thread(this.action).run();
            this.action = null;
        }
    }

    /**
     * The static block builds the key lookup once per enum; fromKey returns null for any unknown
     * key.
     */
    public enum ResponseKey {
        RESP_METRICS("resp_m");

        private static final Map<String, ResponseKey> BY_KEY = new HashMap<>();

        static {
            for (ResponseKey e : EnumSet.allOf(ResponseKey.class)) {
                BY_KEY.put(e.key, e);
            }
        }

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public static ResponseKey fromKey(String k) {
            return BY_KEY.get(k);
        }
    }

    enum Action {
        ALERT("alert"),
        BYPASS("bypass"),
        BLACKLIST("bl"),
        BLACKLIST_MOBILE("bl_mobile"),
        BLACKLIST_WIFI("bl_wifi");

        private static final Map<String, Action> BY_KEY = new HashMap<>();

        static {
            for (Action e : EnumSet.allOf(Action.class)) {
                BY_KEY.put(e.key, e);
            }
        }

        private final String key;

        Action(String key) {
            this.key = key;
        }

        public static Action fromKey(String k) {
            return BY_KEY.get(k);
        }

        /**
         * Maps BLACKLIST to HOST_RULE, BLACKLIST_MOBILE to INCLUDE and BLACKLIST_WIFI to EXCLUDE;
         * every other action gives 0.
         */
        static int blacklistCategory(Action action) {
            switch (action) {
                case BLACKLIST:
                    return CpxProxySelector.RuleType.HOST_RULE;
                case BLACKLIST_MOBILE:
                    return CpxProxySelector.RuleType.INCLUDE;
                case BLACKLIST_WIFI:
                    return CpxProxySelector.RuleType.EXCLUDE;
                default:
                    return 0;
            }
        }
    }
}
