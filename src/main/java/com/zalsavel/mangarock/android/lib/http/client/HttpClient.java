package com.zalsavel.mangarock.android.lib.http.client;

import zalsavel.HttpRequest;

/**
 * Supplies an HttpRequest; an implementation may return null, as GoogleClient does.
 */
public interface HttpClient{
	public HttpRequest get();
}
