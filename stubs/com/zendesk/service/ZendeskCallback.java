// Stand-in for the Zendesk SDK (com.zendesk.service.ZendeskCallback): told the outcome of a Zendesk call.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
