/*
 * Downloads one request's URL into a temporary file and records the outcome on the Request and in
 * its database row. execute repeats a loop until a pass finishes. Each pass deletes the previous
 * attempt's file, computes paths, checks network policy and issues a GET. It then streams the body
 * in 4096-byte chunks, checks that the file decodes as an image, and syncs and renames it.
 * Failures become ServerException or CrawlError with a status code, and RetryImmediatelyException
 * starts another pass. After every pass, persistState writes status and byte counts back. The
 * volatile stopRequested flag is polled between chunks to abort with status 193.
 */
package com.zalsavel.mangarock.android.lib.downloads;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.lib.http.OkHttpCallResponse;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.Broadcaster;
import zalsavel.CacheIoException;
import zalsavel.CacheIoException2;
import zalsavel.CrawlError;
import zalsavel.DownloadCallable;
import zalsavel.DownloadHelper;
import zalsavel.DownloadState;
import zalsavel.DownloadStatus;
import zalsavel.HttpMethod;
import zalsavel.HttpResponseData;
import zalsavel.IntStringEventBase;
import zalsavel.Logger;
import zalsavel.NetworkUtils;
import zalsavel.RecordMarkerD;
import zalsavel.RetryImmediatelyException;
import zalsavel.ServerException;
import zalsavel.StorageException;
import zalsavel.StorageLocator;

/**
 * Responsible for downloading a single request/page.
 */
public class RequestWorker implements DownloadCallable {
    /**
     * Supplies the "download-roaming-allowed" and "download-metered-allowed" flags read by
     * checkNetworkAllowed.
     */
    @Inject public RecordMarkerD mDownloadConfig;
    /**
     * Shared storage helper that counts written bytes and checks free space in writeChunk.
     */
    @Inject public StorageLocator mStorageManager;

    private Request request;
    private List<RequestHeader> requestHeaders;
    private long taskId;
    private String[] decodeFormats;
    private Broadcaster broadcaster;
    /**
     * Volatile so a write from another thread is seen by checkCanceled, which polls it between
     * chunks and after each response.
     */
    volatile boolean stopRequested;

    private static Logger log = Logger.createLogger().tag("Downloader-RequestWorker");

    MRHttpClient httpClient;
    /**
     * Holds the current HTTP call so checkCanceled can cancel it and execute can close it after
     * the body is read. Each executeCall replaces it.
     */
    OkHttpCallResponse callResponse;

    public RequestWorker(long taskId,
                         Request request, List<RequestHeader> requestHeaders, String[] decodeArgs) {
        // Injection runs first, so mDownloadConfig and mStorageManager are set before call() can
        // use them.
        AppComponentHolder2.instance.appInjector.inject(this);
        this.taskId = taskId;
        this.request = request;
        this.requestHeaders = requestHeaders;
        this.decodeFormats = decodeArgs;
        stopRequested = false;
        broadcaster = new EventBusBroadcaster();
    }

    @Override
    public Object call() throws Exception {
        return this.execute();
    }

    /** Downloads and saves a single request. Finishes only when the request is successfully
     * downloaded or is unrecoverably failed.
     */
    private RequestResult execute() throws Exception {
        log.debug("Task %d: Starting request %d - %s",
                taskId, request.mOrder, request.mUri);
        final long start = System.currentTimeMillis();
        httpClient = MRHttpClient.getInstance();

        DownloadState state = new DownloadState(request);

        boolean finished = false;
        byte[] responseBuffer;
        URL url;

        // Status 192 is written to the Request before the first attempt. persistState overwrites
        // it after each pass.
        request.mStatus = 192;
        // The loop exits only when finished is set or an exception escapes.
        // RetryImmediatelyException is caught without rethrowing, so it loops again.
        while (! finished) {
            try {
                url = new URL(state.uri);
                // 4096 bytes is the most readResponse can fill per chunk.
                responseBuffer = new byte[4096];

                //When a request is retried, remove the file left by the earlier attempt
                if (!TextUtils.isEmpty(state.localPath)) {
                    log.debug("have run thread before for request: " + request.mId +
                            ", and state.mFilename: " + state.localPath);
                    File file = new File(state.localPath);
                    if (file.exists()) {
                        // localPath is cleared only when a leftover file existed and was deleted.
                        // Otherwise the stale value is replaced a few lines below.
                        file.delete();
                        //now reset state.localPath
                        state.localPath = null;
                    }
                }

                // getDownloadPath's result is kept in state.contentType and passed to getTempPath
                // to get the file this attempt writes to.
                state.contentType =
                        DownloadHelper.getDownloadPath(request.mUri,
                                request.mFileNameHint,
                                request.mMimeType,
                                request.mDirName);
                state.localPath = DownloadHelper.getTempPath(state.contentType);

                // Close the output stream if it is still open.
                if (state.output != null) {
                    DownloadHelper.closeOutput(state);
                }

                // Connect to server and make the request
                Map<String, String> requestHeaders = DownloadHelper.buildRequestHeaders(state, this.requestHeaders);
                // Network policy is checked before every connection attempt, so a change in
                // roaming or metered status stops the next try.
                checkNetworkAllowed();
                HttpResponseData responseData = executeCall(request.noRetry, state, url, requestHeaders);

                // Check for pause or cancel request
                checkCanceled(state);
                // Runs after the cancel check, so a stop request wins over any status the response
                // carries.
                DownloadHelper.checkResponseCode(request.noRetry, state, responseData);

                //Copy bytes from response to output file
                log.verbose("received response for request %d: %s ", request.mOrder, request.mUri);
                // May replace localPath using response headers and opens the output stream before
                // any bytes are copied.
                prepareDownload(state, responseData);
                try {
                    transferBody(state, responseBuffer, responseData.body.byteStream());
                } finally {
                    // The call is closed even when transferBody throws, so a failed or canceled
                    // transfer releases the connection.
                    if (callResponse != null) {
                        callResponse.close();
                    }
                }

                //The downloaded file should decode as an image
                if(!DownloadHelper.verifyImageFile(
                        state.uri, state.localPath, this.decodeFormats)) {
                    //if file is corrupt, throw an exception
                    log.wtf("Task %d: Request %d failed to decode image %s",
                            taskId, request.mOrder, state.localPath);
                    // A file that does not decode under decodeFormats is reported with status 666.
                    // The catch clauses below end the loop.
                    throw new ServerException(666, "Failed to decode image");
                }

                if (state.localPath != null) {
                    DownloadHelper.syncAndRename(state);
                }

                // The status is set only after the file is verified and renamed. The finally block
                // then persists 200.
                state.status = 200;
                finished = true;

            } catch (RetryImmediatelyException e) {
                log.debug("Request " + request.mOrder + " needs to be retried immediately");

            } catch (CrawlError error) {
                // Both error code and message go into state before rethrowing. persistState stores
                // fileName as the error message.
                state.status = error.getErrorCode();
                state.fileName = error.getMessage();
                log.info("Task %d: Aborting request %d - %s: %s",
                        taskId, request.mOrder, state.uri, state.fileName);
                throw error;
            } catch (Exception e) {
                // Any other failure is reported as 491 with the original message.
                state.status = 491;
                state.fileName = e.getMessage();
                log.info("Task %d: Aborting request %d due to unexpected error: %s",
                        taskId, request.mOrder, state.fileName);
                throw new ServerException(491, e.getMessage());
            } finally {
                // Clean up after a failed request and store the request's state
                int status = state.status;
                // Cleanup is flagged only when the status is neither success nor waiting and the
                // request allows retries. This finally block runs on every pass, including retried
                // ones.
                DownloadHelper.cleanupFailedRequest(!DownloadStatus.isSuccessStatus(status)
                        && !DownloadStatus.isWaitingStatus(status)
                        && !request.noRetry, request, state);
                persistState(state, request);
            }
        }

        //Finished
        log.debug("Task %d: Request %d finished", taskId, request.mOrder);
        // Elapsed time covers every pass, measured from before the first one.
        return new RequestResult(state.status, System.currentTimeMillis() - start);
    }

    private HttpResponseData executeCall(boolean noRetry, DownloadState state, URL url, Map<String, String> headers)
            throws CrawlError {
        try {
            // Plain GET with no body. processResponse(false) returns the parsed status, headers
            // and body.
            callResponse = httpClient.newCall(url, headers, HttpMethod.GET, null, false);
            return callResponse.processResponse(false);
        } catch (IllegalArgumentException ex) {
            throw new ServerException(
                    495, "while trying to execute request: " + ex.toString(), ex);
        } catch (IOException ex) {
            // An IOException is split by connectivity. It becomes CacheIoException2 when offline
            // and CacheIoException otherwise. Only its toString reaches the thrown message.
            String errorMsg = ex.getMessage();
            CacheIoException e;
            if (!NetworkUtils.isOnline()) {
                e = new CacheIoException2(errorMsg, ex);
            } else {
                //Network is available but we still get an IO exception.
                e = new CacheIoException(errorMsg, ex);
            }
            // The status comes from getNetworkErrorCode, which takes noRetry and the current
            // state.
            int status = DownloadHelper.getNetworkErrorCode(noRetry, state);
            ServerException serverException;
            switch (status) {
                case 195:
                case 196:
                case 495:
                    serverException = new ServerException(status,
                            "while trying to execute request: " + e.toString());
                    break;
                default:
                    serverException = new ServerException(
                            status, "while trying to execute request: " + e.toString());
                    break;
            }
            throw serverException;
        } catch (Exception e) {
            e.printStackTrace();
            // Any other unexpected failure while calling maps to 495 with the cause attached.
            throw new ServerException(
                    495, "while trying to execute request: " + e.toString(), e);
        }
    }

    private void checkNetworkAllowed() throws ServerException {
        int networkStatus = NetworkUtils.getNetworkStatus(
                mDownloadConfig.getBoolean("download-roaming-allowed"),
                mDownloadConfig.getBoolean("download-metered-allowed"));
        // Only networkStatus 1 allows the download. A value of 3 or 4 gives 196, and any other
        // value, for example 2, gives 195.
        if (networkStatus != 1) {
            int status =
                    (networkStatus == 3 ||
                            networkStatus == 4) ?
                                    196 :
                                    195;
            String errorMsg = DownloadHelper.describeNetworkError(networkStatus);
            throw new ServerException(status, errorMsg);
        }
    }

    private void prepareDownload(DownloadState state, HttpResponseData responseData)
                                                                    throws ServerException {
        // A cancelled state skips header parsing, file opening and the database update.
        if (state.cancelled) {
            return;
        }

        // Copies response headers into state, including tempPath, extension, mimeType and
        // totalBytes used below.
        DownloadHelper.readResponseHeaders(state, responseData);
        try {
            String incomingMD5 = state.tempPath;
            if (incomingMD5 != null) {
                Long.parseLong(incomingMD5);
            }
            // Paths are recomputed after headers are read. If anything in this block throws, the
            // exception is swallowed and localPath keeps the value execute set.
            state.contentType =
                    DownloadHelper.getDownloadPath(
                            request.mUri,
                            request.mFileNameHint,
                            request.mMimeType,
                            request.mDirName);
            state.localPath = DownloadHelper.getTempPath(state.contentType);
        } catch (Exception e) {
            // ignored
        }

        try {
            // Opens in truncate mode. If it can't be opened, output stays null and writeChunk
            // opens the file in append mode instead.
            state.output = new FileOutputStream(state.localPath);
        } catch (FileNotFoundException exc) {
            // do nothing
        }

        // The database gets the file name and size before the first byte is written.
        updateDownloadRecord(state);
        // The network is checked again after headers, so a policy change during connection aborts
        // before the transfer.
        checkNetworkAllowed();
    }

    private void updateDownloadRecord(DownloadState state) throws ServerException {
        //Update db with information about file name and etag, mimetype, total size
        ContentValues values = new ContentValues();
        values.put("file_name", state.localPath);
        if (state.extension != null) {
            values.put("etag", state.extension);
        }
        if (state.mimeType != null) {
            values.put("mimetype", state.mimeType);
        }
        //total file size
        values.put("total_bytes", state.totalBytes);
        // Writes the values to the row for request.mId.
        DownloadHelper.updateRequestValues(request.mId, values);
    }

    private void transferBody(DownloadState state, byte[] responseBuffer,
                              InputStream stream) throws RetryImmediatelyException, IntStringEventBase {
        // Loops until readResponse returns -1, then closes the stream and updates the record once.
        for (;;) {
            int data = DownloadHelper.readResponse(request.noRetry, request, state, responseBuffer, stream);
            if (data == -1) { //end of response - no more bytes
                DownloadHelper.closeStreamAndUpdate(request, state, stream);
                break;
            }
            // Set once any bytes arrive. persistState then caps numfailed at 1 instead of
            // incrementing it.
            state.resumable = true;
            writeChunk(state, responseBuffer, data);
            state.downloadedBytes += data;

            // Checked after each chunk, so a stop takes effect within one 4096-byte chunk.
            checkCanceled(state);
        }
    }

    private void checkCanceled(DownloadState state) throws ServerException {
        if (stopRequested) {
            // Status 193 is stored in state before throwing, so the finally block in execute
            // persists it.
            state.status = 193;
            if (callResponse != null) {
                callResponse.cancel();
            }
            throw new ServerException(state.status, "Request paused or canceled by user");
        }
    }

    /**
     * Writes a single chunk of data to the file.
     */
    private void writeChunk(DownloadState state, byte[] responseBuffer, int len)
            throws IntStringEventBase {
        try {
            // The finally below closes output after every chunk. From the second chunk on, the
            // file is reopened in append mode.
            if (state.output == null) {
                state.output = new FileOutputStream(state.localPath, true);
            }
            StorageLocator storageManager = mStorageManager;
            String parsedPath = request.mDirName;
            // Counts this chunk with the storage helper. verifySpace runs only when the returned
            // value reaches 1048576.
            long verifyBytes = storageManager.addBytes(len);
            if (verifyBytes >= 1048576) {
                storageManager.verifySpace(0, parsedPath, len);
            }
            state.output.write(responseBuffer, 0, len);

        } catch (IOException ex) {
            // On a write error with an open stream, verifySpace runs first. Either way a
            // ServerException with 492 is thrown.
            if (state.output != null) {
                try {
                    mStorageManager.verifySpace(0, request.mDirName, len);
                } catch (StorageException storageException) {
                    throw new ServerException(492, ex.getMessage());
                }
            }
            ex.printStackTrace();
            throw new ServerException(492, ex.getMessage());
        } finally {
            // Closing after every chunk ensures bytes are flushed even if the next read fails.
            DownloadHelper.closeOutput(state);
        }
    }

    private static void persistState(DownloadState state, Request request) throws ServerException {
        // The in-memory Request is updated before the database row, so callers holding it see the
        // same values.
        request.mStatus = state.status;
        request.mErrMsg = state.fileName;
        request.mCurrentBytes = state.downloadedBytes;
        request.mTotalBytes = state.totalBytes;

        ContentValues values = new ContentValues();
        values.put("mimetype", state.mimeType);
        values.put("status", state.status);
        values.put("errorMsg", state.fileName);
        values.put("retry_after", state.retryCount);
        // numfailed is 0 when state is not finished, 1 when finished and resumable, and otherwise
        // one more than before. For example, mNumFailed 2 gives 3.
        if (!state.finished) {
            values.put("numfailed", 0);
        } else if (state.resumable) {
            values.put("numfailed", 1);
        } else {
            values.put("numfailed", request.mNumFailed + 1);
        }
        values.put("current_bytes", state.downloadedBytes);
        values.put("total_bytes", state.totalBytes);

        DownloadHelper.updateRequestValues(request.mId, values);
    }

    /**
     * Returned by call(). It carries the final status and total milliseconds across all passes.
     */
    public static final class RequestResult {
        int status;
        long elapsedMillis;

        RequestResult(int status, long elapsedMillis) {
            this.status = status;
            this.elapsedMillis = elapsedMillis;
        }

        public int getStatusCode() {
            return status;
        }
    }
}
