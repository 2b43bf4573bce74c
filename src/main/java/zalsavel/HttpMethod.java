/*
 * The four request verbs, each carrying an integer code fixed at declaration.
 */
package zalsavel;

public enum HttpMethod {
    GET(0),
    POST(1),
    DELETE(2),
    PUT(3);

    private int code;

    HttpMethod(int value) {
        this.code = value;
    }
}
