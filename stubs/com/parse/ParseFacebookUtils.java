// Stand-in for the Parse SDK Facebook utilities (com.parse.ParseFacebookUtils): no user is linked, and log-in
// or linking fails because neither Facebook nor the Parse server can be reached.
package com.parse;

import android.app.Activity;
import android.content.Intent;

import java.util.Collection;

public final class ParseFacebookUtils {
    private ParseFacebookUtils() {
    }

    public static boolean isLinked(ParseUser user) {
        return false;
    }

    public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, LogInCallback callback) {
        if (callback != null) {
            callback.done(null, ParseException.noServer());
        }
    }

    public static void linkWithReadPermissionsInBackground(ParseUser user, Activity activity, Collection<String> permissions, SaveCallback callback) {
        if (callback != null) {
            callback.done(ParseException.noServer());
        }
    }

    public static void unlinkInBackground(ParseUser user, SaveCallback callback) {
        if (callback != null) {
            callback.done(null);
        }
    }

    /** No Facebook log-in is pending, so no result is taken. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
