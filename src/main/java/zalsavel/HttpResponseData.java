/*
 * Holds an HTTP response's status, URL, headers and OkHttp body, and turns the body into bytes.
 * readBody buffers the whole stream into data, which asString then decodes as UTF-8. writeTo
 * instead streams the body straight into a caller's OutputStream without keeping it. Both read in
 * bufferSize chunks, report fractional progress to an optional listener, and close the body stream
 * on every path.
 */
package zalsavel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class HttpResponseData {
    /**
     * Stays null until readBody completes; asString returns "" for null.
     */
    public byte[] data = null;
    public ResponseBody body;
    public int statusCode;
    public String responseUrl;
    public Map<String, List<String>> headers;

    private int bufferSize = 1024;

    public final String asString() {
        String responseString = "";

        if (data == null) {
            return responseString;
        }

        try {
            responseString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        return responseString;
    }

    /**
     * Buffers the whole body into data and reports progress in steps of at least 1%. An
     * interruption or any other I/O error is rethrown with data untouched.
     */
    public final void readBody(ProgressListener listener) throws IOException {
        // With no body, data stays as it was; a body whose stream is null clears data instead.
        if (body == null) {
            return;
        }

        InputStream bodyStream = body.byteStream();
        if (bodyStream == null) {
            data = null;
            return;
        }

        long totalSize = body.contentLength();
        // OkHttp gives -1 for an unknown length. Only then, or for 0, is the header tried, and
        // without headers the size simply stays unknown.
        if (totalSize <= 0 && headers != null) {
            // Fallback to use "expected-size"
            List<String> headerValues = headers.get("expected-size");
            boolean isEmpty = headerValues == null || headerValues.size() == 0;

            // If the lower-case header is missing or empty, try the capitalized one
            if (isEmpty) {
                headerValues = headers.get("Expected-Size");
            }

            // Any failure below, such as both header names missing, an empty list or a non-number,
            // leaves -1 and so an unknown size.
            totalSize = -1;

            try {
                // Example: Expected-Size "2048" gives 2048, so two 1024-byte reads report 0.5 and
                // then 1.0.
                totalSize = Integer.valueOf(headerValues.get(0));
            } catch (Exception exception) {
                // no-op
            }
        }

        boolean isSizeUnknown = totalSize <= 0;
        ByteArrayOutputStream binaryBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        int bytesRead;
        int loadedDataSize = 0;
        float lastProgressValue = 0;
        float currentProgressValue;

        try {
            while ((bytesRead = bodyStream.read(buffer)) != -1) {
                binaryBuffer.write(buffer, 0, bytesRead);

                loadedDataSize += bytesRead;

                if ((listener != null) && !isSizeUnknown) {
                    currentProgressValue = loadedDataSize / (float) totalSize;

                    // Reports only after a gain of at least 0.01. With totalSize 100000,
                    // successive 1024-byte reads report 0.01024, 0.02048 and so on.
                    if (currentProgressValue - lastProgressValue >= 0.01f) {
                        listener.onProgress(currentProgressValue);

                        lastProgressValue = currentProgressValue;
                    }
                }
            }
        } catch (InterruptedIOException exception) {
            // just throw this to caller
            throw exception;
        } catch (IOException exception) {
            throw exception;
        } finally {
            try {
                // A close failure is printed, not thrown, so it neither hides an exception from
                // the read loop nor loses a finished read.
                bodyStream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        // set the data to our object
        data = binaryBuffer.toByteArray();
    }

    /**
     * Copies into outputStream, which is neither flushed nor closed here, and leaves data alone.
     * Only -1 counts as an unknown size, and there is no header fallback.
     */
    public final void writeTo(OutputStream outputStream, ProgressListener progressListener) throws IOException {
        if (body == null) {
            return;
        }

        InputStream bodyStream = body.byteStream();
        if (bodyStream == null) {
            return;
        }

        long contentLength = body.contentLength();

        try {
            boolean hasUnknownSize = contentLength == -1;

            byte[] buffer = new byte[bufferSize];
            int loadedDataSize = 0;
            float lastProgress = 0;
            float progress = 0;
            int bytesRead;

            while ((bytesRead = bodyStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);

                loadedDataSize += bytesRead;

                if ((progressListener != null) && !hasUnknownSize) {
                    progress = loadedDataSize / (float) contentLength;

                    if (progress - lastProgress >= 0.01f) {
                        progressListener.onProgress(progress);

                        lastProgress = progress;
                    }
                }
            }

            // Sends a closing 1 when the stream ends strictly between 0 and 1, for example after
            // 900 of 1000 bytes. A value of exactly 1, or an unknown size, sends nothing more.
            if ((progressListener != null) && (progress > 0 && progress < 1)) {
                progressListener.onProgress(1);
            }
        } catch (InterruptedIOException exception) {
            // just throw this to caller
            throw exception;
        } catch (IOException exception) {
            throw exception;
        } finally {
            try {
                bodyStream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Returns the first value of a key as stored in the map, or null if the key is absent. headers
     * must be non-null, and a present key needs at least one value.
     */
    public final String getHeader(String key) {
        if (headers.containsKey(key)) {
            List<String> values = headers.get(key);

            return values.get(0);
        }

        return null;
    }
}
