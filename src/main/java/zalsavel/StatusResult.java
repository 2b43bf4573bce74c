/*
 * The one-argument constructor marks the result failed; the two-argument one records loaded and
 * message and leaves failed false.
 */
package zalsavel;

public class StatusResult {
    public boolean failed;
    public boolean loaded;
    public String message;

    public StatusResult(boolean b) {
        this.failed = true;
    }

    public StatusResult(boolean b, String message) {
        this.loaded = b;
        this.message = message;
    }
}
