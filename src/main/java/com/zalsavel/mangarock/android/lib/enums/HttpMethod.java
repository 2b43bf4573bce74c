/*
 * Lists the HTTP request methods the client can send, each with an int code.
 */
package com.zalsavel.mangarock.android.lib.enums;

/**
 * HTTP request method
 */
public enum HttpMethod {
    GET(0),
    POST(1),
    DELETE(2);

    private int value;

    HttpMethod(int value) {
        this.value = value;
    }
}
