package com.zalsavel.mangarock.android.lib.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * HTTP response encapsulates response headers and content
 */
public class HttpResponse {

    private int responseCode;
    private String responseMsg;
    private byte[] responseContent = null;
    private Map<String, List<String>> headers;

    /**
     * A null stream leaves the content null. An IOException while reading closes the stream and
     * propagates before the content is assigned.
     */
    private void readFully(InputStream is) throws IOException {
        if (is == null) {
            responseContent = null;
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count;
        try {
            while ((count = is.read(data)) != -1) {
                // Only count bytes are written, because a read may fill the 1024-byte buffer
                // partly.
                byteArrayOutputStream.write(data, 0, count);
            }
        } catch (IOException e) {
            // Rethrown so callers can tell an interruption, a timeout (SocketTimeoutException is
            // a subclass) or a broken connection from a complete body.
            try {
                is.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            throw e;
        }
        responseContent = byteArrayOutputStream.toByteArray();
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the string value of the first header with provided name.
     *
     * @param name of the header
     * @return the first header value or null
     */
    public String getFirstHeaderValue(String name) {
        // The headers must have been set first. Lookup is by exact key, and a name mapped to an
        // empty list throws.
        if (headers.containsKey(name)) {
            return headers.get(name).get(0);
        }
        return null;
    }

    /**
     * Get raw response content
     *
     * @return byte array of the raw content or null
     */
    public byte[] getRawResponse() {
        return responseContent;
    }

    /**
     * Get response status code
     *
     * @return the status code
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Get the response content in string
     *
     * @return the string content
     */
    public String getResponseContent() {
        // A missing body and a failed decode both come back as an empty string, never null.
        if (responseContent == null) {
            return "";
        }
        try {
            return new String(responseContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Get response status message
     */
    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Get response content as InputStream
     *
     * @return the input stream
     */
    public InputStream getResponseStream() {
        // Each call gives a new stream that starts at the first byte of the stored array.
        return new ByteArrayInputStream(responseContent == null ? new byte[0] : responseContent);
    }

    /**
     * Set the headers of this response
     *
     * @param headers is a map from name to List of values
     */
    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    /**
     * Set response status code.
     *
     * @param responseCode status code in int
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Read in the input stream and set as response content.
     */
    public void setResponseContent(InputStream is) throws IOException {
        readFully(is);
    }

    /**
     * Set response status message.
     */
    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
