// Stand-in for the Parse SDK (com.parse.ParseInstallation): this device's installation object, kept locally;
// it can't be saved without the Parse server.
package com.parse;

public class ParseInstallation extends ParseObject {
    private static final ParseInstallation CURRENT = new ParseInstallation();

    private ParseInstallation() {
    }

    public static ParseInstallation getCurrentInstallation() {
        return CURRENT;
    }
}
