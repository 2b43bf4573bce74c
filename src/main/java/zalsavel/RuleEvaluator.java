/*
 * Applies rules of one response type to each incoming JSON object. The constructor keeps only
 * rules whose type matches. evaluate checks every rule's conditions against the data, reusing
 * results per condition hash within one call. It then increments or resets the rule's criteria,
 * runs the action once all criteria are satisfied, and drops fired or failing rules so later calls
 * skip them. The rules list is the only state carried between calls.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RuleEvaluator {
    private static final String TAG = RuleEvaluator.class.getSimpleName();
    /**
     * Shrinks over time as rules fire or fail; an emptied list makes evaluate return at once.
     */
    private final List<Rule> rules = new ArrayList<>();

    /**
     * Rules whose type is null, such as rules that failed early parsing, never match a non-null
     * key.
     */
    public RuleEvaluator(List<Rule> allRules, Rule.ResponseKey responseKey) {
        for (Rule r : allRules) {
            if (r.type == responseKey) {
                rules.add(r);
            }
        }
    }

    public final void evaluate(JSONObject data) {
        if (!this.rules.isEmpty()) {
            // Condition results are cached by hash so shared conditions are evaluated once.
            Map<Object, Boolean> map = new HashMap<>();
            // Rules to drop after this pass. A rule can land here twice, once on a failure and
            // once on firing, which removeAll handles.
            List<Rule> completed = new ArrayList<>();
            // Iterates over a copy so the removal at the end cannot disturb this loop.
            for (Rule rule : new ArrayList<>(this.rules)) {
                boolean shouldCount = true;
                boolean conditionsSatisfied = true;
                for (JsonCondition condition : rule.conditions) {
                    boolean conditionSatisfied;
                    // A cache hit reuses the stored boolean only. A condition that failed for an
                    // earlier rule reads as false here, without marking this rule completed or
                    // stopping its counting.
                    if (map.containsKey(condition.hash)) {
                        conditionSatisfied = map.get(condition.hash);
                    } else {
                        try {
                            // Built before any check so every error path below throws the same
                            // exception, carrying a dump of the data.
                            JSONException e = new JSONException(new StringBuilder("Invalid input ").append(data.toString()).toString());
                            // A missing left property, or a missing right property when one is
                            // named, makes the condition simply false rather than an error.
                            if (data.has(condition.leftProperty) && (condition.rightProperty == null || data.has(condition.rightProperty))) {
                                if (condition.valueType == JsonCondition.ValueType.STRING) {
                                    String leftProperty = data.getString(condition.leftProperty);
                                    // The right-hand side is the literal condition value when
                                    // present, and otherwise the other property read from the
                                    // data.
                                    String rightProperty = condition.value != null ? (String) condition.value : data.getString(condition.rightProperty);
                                    if (rightProperty == null) {
                                        throw e;
                                    }
                                    if (condition.caseSensitivity == JsonCondition.CaseSensitivity.INSENSITIVE) {
                                        leftProperty = leftProperty.toLowerCase();
                                        rightProperty = rightProperty.toLowerCase();
                                    }
                                    switch (condition.operator) {
                                        case EQUALS:
                                            conditionSatisfied = leftProperty.equals(rightProperty);
                                            break;
                                        case NOT_EQUALS:
                                            conditionSatisfied = !leftProperty.equals(rightProperty);
                                            break;
                                        case GREATER_THAN:
                                            // String ordering is lexicographic, so "10" compared
                                            // with "9" is less, not greater.
                                            conditionSatisfied = leftProperty.compareTo(rightProperty) > 0;
                                            break;
                                        case GREATER_THAN_OR_EQUAL_TO:
                                            conditionSatisfied = leftProperty.compareTo(rightProperty) >= 0;
                                            break;
                                        case LESS_THAN:
                                            conditionSatisfied = leftProperty.compareTo(rightProperty) < 0;
                                            break;
                                        case LESS_THAN_OR_EQUAL_TO:
                                            conditionSatisfied = leftProperty.compareTo(rightProperty) <= 0;
                                            break;
                                        default:
                                            throw e;
                                    }
                                } else if (condition.valueType != JsonCondition.ValueType.INT
                                        && condition.valueType != JsonCondition.ValueType.DOUBLE) {
                                    // Any value type other than STRING, INT, DOUBLE or BOOLEAN is
                                    // treated as invalid input.
                                    if (condition.valueType != JsonCondition.ValueType.BOOLEAN) {
                                        throw e;
                                    }
                                    boolean leftProperty = data.getBoolean(condition.leftProperty);
                                    boolean rightProperty = condition.value != null ? ((Boolean) condition.value).booleanValue() : data.getBoolean(condition.rightProperty);
                                    switch (condition.operator) {
                                        case EQUALS:
                                            conditionSatisfied = leftProperty == rightProperty;
                                            break;
                                        case NOT_EQUALS:
                                            conditionSatisfied = leftProperty != rightProperty;
                                            break;
                                        default:
                                            throw e;
                                    }
                                } else {
                                    // For INT and DOUBLE both sides are compared as doubles, and
                                    // the right side must be a literal Integer or Double. For
                                    // example, literal 5 against data value 5.0 satisfies EQUALS;
                                    // with no literal the condition throws.
                                    double leftProperty = data.getDouble(condition.leftProperty);
                                    double rightProperty;
                                    if (condition.value instanceof Integer) {
                                        rightProperty = ((Integer) condition.value).doubleValue();
                                    } else {
                                        if (!(condition.value instanceof Double)) {
                                            throw e;
                                        }
                                        rightProperty = ((Double) condition.value).doubleValue();
                                    }
                                    switch (condition.operator) {
                                        case EQUALS:
                                            conditionSatisfied = leftProperty == rightProperty;
                                            break;
                                        case NOT_EQUALS:
                                            conditionSatisfied = leftProperty != rightProperty;
                                            break;
                                        case GREATER_THAN:
                                            conditionSatisfied = leftProperty > rightProperty;
                                            break;
                                        case GREATER_THAN_OR_EQUAL_TO:
                                            conditionSatisfied = leftProperty >= rightProperty;
                                            break;
                                        case LESS_THAN:
                                            conditionSatisfied = leftProperty < rightProperty;
                                            break;
                                        case LESS_THAN_OR_EQUAL_TO:
                                            conditionSatisfied = leftProperty <= rightProperty;
                                            break;
                                        default:
                                            throw e;
                                    }
                                }
                            } else {
                                conditionSatisfied = false;
                            }
                        } catch (JSONException ex) {
                            // Any parse or type error marks the rule for removal, stops its
                            // criteria from counting, and caches false for this condition hash.
                            completed.add(rule);
                            shouldCount = false;
                            conditionSatisfied = false;
                        }
                        map.put(condition.hash, conditionSatisfied);
                    }
                    // Conditions flagged with ignoreCount decide whether the criteria get updated at all.
                    shouldCount = shouldCount && condition.ignoreCount ? conditionSatisfied : shouldCount;
                    // All conditions must hold; one false result makes the rule's conditions
                    // unsatisfied.
                    conditionsSatisfied = conditionsSatisfied && conditionSatisfied;
                }
                boolean criteriaSatisfied = true;
                // Counted passes increment each criterion when all conditions held and reset it
                // otherwise. isSatisfied is checked even on uncounted passes, and an empty
                // criteria list counts as satisfied.
                for (RuleCriterion criterion : rule.criteria) {
                    if (shouldCount) {
                        if (conditionsSatisfied) {
                            criterion.increment();
                        } else {
                            criterion.reset();
                        }
                    }
                    criteriaSatisfied = criteriaSatisfied && criterion.isSatisfied();
                }
                // A satisfied rule runs its action and is dropped, so it fires only once per
                // evaluator.
                if (criteriaSatisfied) {
                    rule.runAction();
                    completed.add(rule);
                }
            }
            if (completed.size() > 0) {
                this.rules.removeAll(completed);
            }
        }
    }
}
