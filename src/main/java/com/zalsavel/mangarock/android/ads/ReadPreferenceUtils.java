/*
 * Static accessors, kept for reflection, that read typed preference values through PrefUtils. Each
 * one turns the key object into a string with toString before the lookup and passes the caller's
 * default along.
 */
package com.zalsavel.mangarock.android.ads;

import android.support.annotation.Keep;

import zalsavel.PrefUtils;

@Keep
public class ReadPreferenceUtils {

    @Keep
    public static boolean getBoolean(Object key, boolean defaultValue) {
        // A null key throws NullPointerException here, before PrefUtils is reached, in this and
        // every sibling accessor.
        return PrefUtils.getBoolean(key.toString(), defaultValue);
    }

    @Keep
    public static int getInt(Object key, int defaultValue) {
        return PrefUtils.getInt(key.toString(), defaultValue);
    }

    @Keep
    public static long getLong(Object key, long defaultValue) {
        return PrefUtils.getLong(key.toString(), defaultValue);
    }

    @Keep
    public static float getFloat(Object key, float defaultValue) {
        return PrefUtils.getFloat(key.toString(), defaultValue);
    }

    @Keep
    public static String getString(Object key, String defaultValue) {
        return PrefUtils.getString(key.toString(), defaultValue);
    }
}
