/*
 * Parses one comparison condition from JSON: a left property, an operator and either a right
 * property or a literal value, plus case sensitivity and an ignore-count flag. The short string
 * codes are resolved through the nested enums' fromKey maps. A missing key, type mismatch or
 * unknown code reports the JSONException through MobileSdk instead of throwing. In that case valid
 * stays false, so callers must check valid before using the other fields.
 */
package zalsavel;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonCondition implements Serializable {

  String leftProperty;
  String rightProperty;
  ValueType valueType;
  Operator operator;
  Object value;
  CaseSensitivity caseSensitivity = CaseSensitivity.INSENSITIVE;
  boolean ignoreCount = false;

  /**
   * The hash is taken after a true i_cnt entry has been removed, so that flag does not change it.
   */
  int hash;
  boolean valid = false;

  JsonCondition(JSONObject json) {
    try {
      ValueType vt1;
      // One exception is built up front and thrown for every validation failure, so each report
      // carries the full JSON text.
      JSONException e = new JSONException("Invalid jsonCondition " + json.toString());
      leftProperty = json.getString("p_a");
      valueType = ValueType.fromKey(json.getString("p_a_t"));
      // p_b takes priority over literals. The literal keys are tried in the order str, num_i,
      // num_d, bool, and the first one present wins.
      if (json.has("p_b")) {
        rightProperty = json.getString("p_b");
        vt1 = ValueType.fromKey(json.getString("p_b_t"));
      } else if (json.has("str")) {
        value = json.getString("str");
        vt1 = ValueType.fromKey("str");
      } else if (json.has("num_i")) {
        value = json.getInt("num_i");
        vt1 = ValueType.fromKey("num_i");
      } else if (json.has("num_d")) {
        value = json.getDouble("num_d");
        vt1 = ValueType.fromKey("num_d");
      } else if (json.has("bool")) {
        value = json.getBoolean("bool");
        vt1 = ValueType.fromKey("bool");
      } else {
        throw e;
      }

      // The right side's type must match the left side's declared type; for example, p_a_t "num_i"
      // with a "str" literal is rejected.
      if (valueType != vt1) {
        throw e;
      }
      operator = Operator.fromKey(json.getString("op"));
      if (operator == null) {
        throw e;
      }

      // An absent or empty case code keeps the INSENSITIVE default; an unknown non-empty code
      // invalidates the condition.
      String cs1 = json.optString("case", null);

      if (cs1 != null && cs1.length() > 0) {
        caseSensitivity = CaseSensitivity.fromKey(cs1);
        if (caseSensitivity == null) {
          throw e;
        }
      }

      ignoreCount = json.optBoolean("i_cnt", false);

      if (ignoreCount) {
        // This changes the caller's JSONObject, and it has to happen before the hash is taken.
        json.remove("i_cnt");
      }

      hash = json.toString().hashCode();
      valid = true;
    } catch (JSONException e) {
      MobileSdk.getInstance().reportError(getClass(), e);
    }
  }

  enum Operator {
    EQUALS("eq"),
    NOT_EQUALS("neq"),
    GREATER_THAN("gt"),
    GREATER_THAN_OR_EQUAL_TO("gte"),
    LESS_THAN("lt"),
    LESS_THAN_OR_EQUAL_TO("lte");

    private static final Map<String, Operator> BY_KEY = new HashMap<String, Operator>();

    static {
      for (final Operator op : EnumSet.allOf(Operator.class)) {
        BY_KEY.put(op.key, op);
      }
    }

    private final String key;

    Operator(final String key) {
      this.key = key;
    }

    /**
     * Looks up the map built once from every constant, so an unknown key returns null rather than
     * throwing.
     */
    public static Operator fromKey(final String key) {
      return BY_KEY.get(key);
    }
  }

  enum ValueType {
    BOOLEAN("bool"),
    STRING("str"),
    INT("num_i"),
    DOUBLE("num_d");

    private static final Map<String, ValueType> BY_KEY = new HashMap<String, ValueType>();

    static {
      for (final ValueType op : EnumSet.allOf(ValueType.class)) {
        BY_KEY.put(op.key, op);
      }
    }

    private final String key;

    ValueType(final String key) {
      this.key = key;
    }

    public static ValueType fromKey(final String key) {
      return BY_KEY.get(key);
    }
  }

  enum CaseSensitivity {
    INSENSITIVE("c_i"),
    SENSITIVE("c_s");

    private static final Map<String, CaseSensitivity> BY_KEY = new HashMap<String, CaseSensitivity>();

    static {
      for (final CaseSensitivity op : EnumSet.allOf(CaseSensitivity.class)) {
        BY_KEY.put(op.key, op);
      }
    }

    private final String key;

    CaseSensitivity(final String key) {
      this.key = key;
    }

    public static CaseSensitivity fromKey(final String key) {
      return BY_KEY.get(key);
    }
  }

}
