package com.zalsavel.mangarock.android.lib.http.client;

import okhttp3.Request;

/**
 * Supplies an HttpRequest; an implementation may return null, as GoogleClient does.
 */
public interface HttpClient{
	public Request get();
}
