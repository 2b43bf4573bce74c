// Stand-in for Twitter Kit (SessionManager): holds the active session; nobody signs in to Twitter here.
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    public T getActiveSession() {
        return null;
    }
}
