// Stand-in for the Parse SDK (com.parse.LogInCallback): told when a log-in finishes.
package com.parse;

public interface LogInCallback {
    void done(ParseUser user, ParseException e);
}
