/*
 * Static helpers that send a request through the shared MRHttpClient with caller-supplied headers
 * and return the body either as text or parsed by Jsoup into a Document.
 */
package com.zalsavel.mangarock.android.lib.http.utils;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import java.net.URL;
import java.util.Map;

import zalsavel.HttpMethod;
import zalsavel.KeyValuePair;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Requests {
    public static Document get(String url, String baseUri, Map<String, String> headers) throws Exception {
        // Without a base URI the request URL itself is used, so Jsoup resolves relative links in
        // the page against the page's own address.
        if (baseUri == null) {
            baseUri = url;
        }
        return Jsoup.parse(MRHttpClient.getInstance().requestWithCustomHeader(new URL(url), headers, HttpMethod.GET, null).asString(), baseUri);
    }

    public static String getRaw(String url, Map<String, String> headers) throws Exception {
        // Sends the same GET request as get but returns the unparsed text.
        return MRHttpClient.getInstance().requestWithCustomHeader(new URL(url), headers, HttpMethod.GET, null).asString();
    }

    public static Document post(String url, String baseUri, Map<String, String> headers, KeyValuePair requestBody) throws Exception {
        if (baseUri == null) {
            baseUri = url;
        }
        return Jsoup.parse(MRHttpClient.getInstance().requestWithCustomHeader(new URL(url), headers, HttpMethod.POST, requestBody).asString(), baseUri);
    }
}
