package com.zalsavel.mangarock.android.lib.http;

public class PostRequestBody {
    public static final String BODY_CONTENT_TYPE_JSON = "application/json; charset=UTF-8";
    public static final String BODY_CONTENT_TYPE_XML = "application/xml; charset=UTF-8";
    public static final String BODY_CONTENT_TYPE_URL_ENCODED = "aplication/x-www-form-urlencoded";
    private String mBodyContent;
    private String mBodyContentType;

    public PostRequestBody(String mBodyContent, String mBodyContentType) {
        setBodyContent(mBodyContent);
        setBodyContentType(mBodyContentType);
    }

    public String getBodyContent() {
        return mBodyContent;
    }

    public String getBodyContentType() {
        // A null content type falls back to JSON, so callers always get a usable header value.
        return mBodyContentType != null ? mBodyContentType : BODY_CONTENT_TYPE_JSON;
    }

    public void setBodyContent(String mBodyContent) {
        this.mBodyContent = mBodyContent;
    }

    public void setBodyContentType(String mBodyContentType) {
        this.mBodyContentType = mBodyContentType;
    }
}
