// Stand-in for the Parse SDK (com.parse.ParseCloud): cloud functions run on the Parse server, which is not
// reachable here, so every call fails.
package com.parse;

import java.util.Map;

public final class ParseCloud {
    private ParseCloud() {
    }

    public static <T> T callFunction(String name, Map<String, ?> params) throws ParseException {
        throw ParseException.noServer();
    }
}
