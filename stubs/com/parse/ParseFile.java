// Stand-in for the Parse SDK (com.parse.ParseFile): a file stored on the Parse server; none can be read here.
package com.parse;

public class ParseFile {
    private final String url;

    ParseFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getData() throws ParseException {
        throw ParseException.noServer();
    }
}
