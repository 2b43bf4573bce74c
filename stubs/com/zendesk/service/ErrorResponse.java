// Stand-in for the Zendesk SDK (com.zendesk.service.ErrorResponse): why a Zendesk call failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();

    boolean isNetworkError();
}
