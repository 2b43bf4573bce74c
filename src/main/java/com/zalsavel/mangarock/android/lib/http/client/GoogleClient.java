package com.zalsavel.mangarock.android.lib.http.client;

import okhttp3.Request;

/**
 * get() here always returns null, so callers given this client must handle a null request.
 */
public class GoogleClient implements HttpClient{
	@Override
	public Request get() {
		return null;
	}
}
