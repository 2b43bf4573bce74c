// Stand-in for the Parse SDK (com.parse.ParseException): a failed Parse call with its code.
package com.parse;

public class ParseException extends Exception {
    /** The Parse server could not be reached. */
    public static final int CONNECTION_FAILED = 100;

    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    static ParseException noServer() {
        return new ParseException(CONNECTION_FAILED, "i/o failure: the Parse server can't be reached");
    }
}
