// Stand-in for the Parse SDK (com.parse.ParseUser): nobody is signed in to Parse (no server here).
package com.parse;

public class ParseUser extends ParseObject {
    ParseUser() {
    }

    public static ParseUser getCurrentUser() {
        return null;
    }

    /** Logging in needs the Parse server, which is not reachable here. */
    public static ParseUser logIn(String username, String password) throws ParseException {
        throw ParseException.noServer();
    }

    /** Taking over a session needs the Parse server, which is not reachable here. */
    public static ParseUser become(String sessionToken) throws ParseException {
        throw ParseException.noServer();
    }

    public static void logOut() {
    }

    /** Sending the reset mail needs the Parse server, which is not reachable here. */
    public static void requestPasswordResetInBackground(String email, RequestPasswordResetCallback callback) {
        if (callback != null) {
            callback.done(ParseException.noServer());
        }
    }

    public String getUsername() {
        return getString("username");
    }

    public String getEmail() {
        return getString("email");
    }
}
