// Stand-in for the Zendesk SDK: the answer of every call that needs the Zendesk server, which is not
// reachable here.
package com.zendesk.service;

public final class NoServerError implements ErrorResponse {
    public static final NoServerError INSTANCE = new NoServerError();

    private NoServerError() {
    }

    @Override
    public String getReason() {
        return "The Zendesk server can't be reached.";
    }

    @Override
    public boolean isNetworkError() {
        return true;
    }
}
