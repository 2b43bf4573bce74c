// Stand-in for React Native (no JS engine here): a Promise that records how it was settled, for
// callers (tests) that have no JS side to hand the answer to. Only the first answer counts, as in JS.
package com.facebook.react.bridge;

public class RecordingPromise implements Promise {
    private boolean settled;
    private boolean resolved;
    private Object value;
    private String code;
    private String message;
    private Throwable throwable;

    @Override
    public synchronized void resolve(Object value) {
        if (!settled) {
            settled = true;
            resolved = true;
            this.value = value;
            notifyAll();
        }
    }

    @Override
    public void reject(String code, String message) {
        settleRejected(code, message, null);
    }

    @Override
    public void reject(Throwable throwable) {
        settleRejected(null, throwable.getMessage(), throwable);
    }

    private synchronized void settleRejected(String code, String message, Throwable throwable) {
        if (!settled) {
            settled = true;
            this.code = code;
            this.message = message;
            this.throwable = throwable;
            notifyAll();
        }
    }

    /** Waits up to timeoutMillis for an answer; true once resolved or rejected. */
    public synchronized boolean await(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!settled && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return settled;
    }

    public synchronized boolean isSettled() {
        return settled;
    }

    public synchronized boolean isResolved() {
        return resolved;
    }

    public synchronized boolean isRejected() {
        return settled && !resolved;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized String getCode() {
        return code;
    }

    public synchronized String getMessage() {
        return message;
    }

    public synchronized Throwable getThrowable() {
        return throwable;
    }
}
