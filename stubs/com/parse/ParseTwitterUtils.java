// Stand-in for the Parse SDK Twitter utilities (com.parse.ParseTwitterUtils): no user is linked, and log-in
// or linking fails because neither Twitter nor the Parse server can be reached.
package com.parse;

import android.content.Context;

import com.parse.twitter.Twitter;

public final class ParseTwitterUtils {
    private static final Twitter TWITTER = new Twitter();

    private ParseTwitterUtils() {
    }

    public static boolean isLinked(ParseUser user) {
        return false;
    }

    public static Twitter getTwitter() {
        return TWITTER;
    }

    public static void logIn(Context context, LogInCallback callback) {
        if (callback != null) {
            callback.done(null, ParseException.noServer());
        }
    }

    public static void link(ParseUser user, Context context, SaveCallback callback) {
        if (callback != null) {
            callback.done(ParseException.noServer());
        }
    }

    public static void unlinkInBackground(ParseUser user) {
    }
}
