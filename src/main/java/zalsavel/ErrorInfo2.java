package zalsavel;

import java.util.Iterator;

public interface ErrorInfo2 {
    /** Get the error message. */
    String getMessage();

    boolean isRecoverable();

    int getLine();

    int getColumn();

    /**
     * Boxed Long, so an implementation can return null.
     */
    Long getTimestamp();

    /** Get the cause of this error. */
    Throwable getCause();

    /**
     * @return any child errors
     */
    Iterator<ErrorInfo2> getChildren();
}
