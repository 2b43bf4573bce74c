// Stand-in for WorkManager 1.0.x (androidx.work): a work request's input values by key.
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    private final Map<String, Object> values;

    public Data(Map<String, ?> values) {
        this.values = Collections.unmodifiableMap(new HashMap<String, Object>(values));
    }

    public Map<String, Object> getKeyValueMap() {
        return values;
    }

    /** The int[] stored under key (Integer[] values are unboxed), or null. */
    public int[] getIntArray(String key) {
        Object value = values.get(key);
        if (value instanceof int[]) {
            return ((int[]) value).clone();
        }
        if (value instanceof Integer[]) {
            Integer[] boxed = (Integer[]) value;
            int[] out = new int[boxed.length];
            for (int i = 0; i < boxed.length; i++) {
                out[i] = boxed[i];
            }
            return out;
        }
        return null;
    }

    /** Collects a request's input values. */
    public static final class Builder {
        private final Map<String, Object> values = new HashMap<String, Object>();

        public Builder putAll(Map<String, Object> input) {
            values.putAll(input);
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
