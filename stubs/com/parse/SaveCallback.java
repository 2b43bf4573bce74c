// Stand-in for the Parse SDK (com.parse.SaveCallback): told when a save or link finishes.
package com.parse;

public interface SaveCallback {
    void done(ParseException e);
}
