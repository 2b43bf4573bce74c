/*
 * Serializable result holder that pairs a SUCCESS or ERROR status with data, a key, a message and
 * an error.
 */
package zalsavel;

import java.io.Serializable;

public final class ApiResult implements Serializable {
    public ResultStatus status;
    public NestedMetaObject data;
    String key;
    String message;
    Throwable error;

    public enum ResultStatus {
        SUCCESS, ERROR
    }
}
