// Stand-in for the Parse SDK (com.parse.ParseUser): nobody is signed in to Parse (no server here).
package com.parse;

public class ParseUser extends ParseObject {
    ParseUser() {
    }

    public static ParseUser getCurrentUser() {
        return null;
    }

    public static void logOut() {
    }

    public String getUsername() {
        return getString("username");
    }

    public String getEmail() {
        return getString("email");
    }
}
