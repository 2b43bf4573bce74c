// Stand-in for the Parse SDK (com.parse.RequestPasswordResetCallback): told when a password-reset request finishes.
package com.parse;

public interface RequestPasswordResetCallback {
    void done(ParseException e);
}
