package com.zalsavel.mangarock.android.lib.http.client;

import zalsavel.HttpRequest;

/**
 * get() here always returns null, so callers given this client must handle a null request.
 */
public class GoogleClient implements HttpClient{
	@Override
	public HttpRequest get() {
		return null;
	}
}
