package com.zalsavel.mangarock.android.lib.model;

/**
 * Source status ENUM
 */
public enum MangaSourceStatus {
    ENABLED("enable"), DISABLED("disable"), REMOVED("remove");

    private String mValue;

    MangaSourceStatus(final String value) {
        mValue = value;
    }

    /**
     * Parsing a string to Source status object.
     * <p>
     * <p> The default return value is DISABLED
     */
    public static MangaSourceStatus parse(final String inputStatus) {
        // Case-insensitive, e.g. "Enable" gives ENABLED. Null or unknown input matches nothing and
        // falls back to DISABLED.
        for (final MangaSourceStatus status : values()) {
            if (status.getValue().equalsIgnoreCase(inputStatus)) {
                return status;
            }
        }
        return DISABLED;
    }

    public final String getValue() {
        return mValue;
    }

    /**
     * Returns the server string, e.g. "enable", not the constant name.
     */
    @Override
    public final String toString() {
        return getValue();
    }
}
