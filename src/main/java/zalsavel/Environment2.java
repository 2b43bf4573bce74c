/*
 * Deployment environments keyed by a lowercase name; fromString matches case-insensitively and
 * falls back to DEV for null or unknown text, and toString returns the name.
 */
package zalsavel;

public enum Environment2 {
    LIVE("live"),
    DEV("dev"),
    TEST("test"),
    STAGING("staging");

    private String value;

    Environment2(String value) {
        this.value = value;
    }

    public static Environment2 fromString(String value) {
        for (Environment2 env : Environment2.values()) {
            if (env.value.equalsIgnoreCase(value)) {
                return env;
            }
        }
        return Environment2.DEV;
    }

    @Override
    final public String toString() {
        return value;
    }
}
