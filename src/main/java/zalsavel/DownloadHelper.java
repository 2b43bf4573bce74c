/*
 * Static helpers for chapter-image downloads: they build storage paths from app settings, add
 * resume headers, map HTTP responses and read failures to numeric status codes, save byte progress
 * to the download cache, and check finished image files. State passes between calls through the
 * DownloadState argument. readResponseHeaders stores the ETag in extension and Content-Length in
 * tempPath and totalBytes. buildRequestHeaders reads extension for If-Match, readResponse reads it
 * to decide whether a broken transfer can resume, and closeStreamAndUpdate reads tempPath and
 * totalBytes. The only static state is the logger and the Random used for retry jitter.
 */
package zalsavel;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SyncFailedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class DownloadHelper {
    /**
     * Seeded from uptime; only used to add 0–10 seconds of jitter to Retry-After delays in
     * checkResponseCode.
     */
    static Random random = new Random(SystemClock.uptimeMillis());
    private static Logger logger = Logger.createLogger().tag("Downloader-DownloadHelpers");

    public static String getDownloadPath(String url, String hint, String mimeType, String directory) {
        // The "download-default-storage" setting becomes resolvePath's destination, so a value of
        // 4 makes the hint be read as a URI and the directory dropped.
        return resolvePath(url, hint, null, null, mimeType, directory, AppComponentHolder.instance.appInjector.getRecordMarkerD().getInt("download-default-storage"));
    }

    public static String getTempPath(String path) {
        // Plain suffix append, e.g. "page.jpg" gives "page.jpg.temp".
        return path + ".temp";
    }

    /**
     * Gives one path per index from 0 to count-1, e.g. count 3 under "/d" gives "/d/0", "/d/1",
     * "/d/2" when the storage setting is not 4; a count of zero or less gives an empty list.
     */
    public static List<String> createPathList(int count, String directory) {
        List<String> paths = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            paths.add(resolvePath(null, formatIndexSuffix(index), null, null, null, directory, AppComponentHolder.instance.appInjector.getRecordMarkerD().getInt("download-default-storage")));
        }
        return paths;
    }

    // Re-encodes the downloaded image as JPEG; "mri" sources are converted instead.
    public static boolean verifyImageFile(String sourcePath, String filePath, String[] errorImageHashes) throws ServerException {
        boolean valid = true;
        try {
            // Opening in append mode leaves the bytes intact, and sync() forces them to storage
            // before they are hashed or decoded; if the file can't be opened or synced, the check
            // fails with false.
            FileOutputStream fileOutputStream = new FileOutputStream(filePath, true);
            fileOutputStream.getFD().sync();
            fileOutputStream.close();
        } catch (Exception e) {
            logger.wtf(e.getMessage(), e);
            e.printStackTrace();
            return false;
        }
        if (errorImageHashes != null && errorImageHashes.length > 0) {
            try {
                String md5 = MiscUtils.fileMd5(filePath);
                for (String errorImageHash : errorImageHashes) {
                    // Any match with a known error-image MD5 rejects the file even if it decodes
                    // as a valid picture.
                    if (md5.equals(errorImageHash)) {
                        throw new ServerException(666, "Source returned an error image");
                    }
                }
            } catch (ServerException e) {
                // Rethrown so the catch-all below, which only logs hashing failures and moves on,
                // does not swallow the rejection.
                throw e;
            } catch (Exception e) {
                logger.wtf(e.getMessage(), e);
                e.printStackTrace();
            }
        }
        if ("mri".equals(FileUtils.getFileExtension(sourcePath))) {
            valid = convertMreFile(filePath);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // A null decode means the data is not a readable image, so false is returned without
            // throwing.
            if (bitmap == null) {
                valid = false;
            } else {
                // The threshold is on pixel area, not file size: 9x11 = 99 throws, while 10x10 =
                // 100 passes.
                if (bitmap.getWidth() * bitmap.getHeight() < 100) {
                    throw new ServerException(666, "The source returned a tiny image. Considered 404 error!");
                }
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    File file = new File(filePath);
                    // The decoded bitmap already holds the image, so the source file is then
                    // overwritten in place with JPEG data at quality 80.
                    file.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    fileOutputStream.close();
                    bitmap.recycle();
                } catch (IOException e) {
                    // Frees the stream and bitmap on a partial write; the file may now hold
                    // truncated JPEG data, and false tells the caller.
                    FileUtils.closeQuietly(bufferedOutputStream);
                    bitmap.recycle();
                    logger.wtf(e.getMessage(), e);
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return valid;
    }

    // Writes a RIFF/WEBP header followed by the file's bytes XORed with 0x65, then replaces the file.
    private static boolean convertMreFile(String path) {
        boolean converted = true;
        File file = new File(path);
        // Output goes to a side file so the original stays untouched until the whole conversion
        // succeeds.
        String tempPath = path + ".tmpmre";
        InputStream inputStream = null;
        OutputStream fileOutputStream = null;
        try {
            inputStream = new FileInputStream(path);
            fileOutputStream = new FileOutputStream(tempPath);
            byte[] buffer = new byte[1024];
            byte[] header = new byte[15];
            // The output is 15 header bytes plus the input, so this value equals output size minus
            // 8. For a 1000-byte input it is 1007, written little-endian into header bytes 4–7 as
            // 0xEF, 0x03, 0x00, 0x00.
            int length = (int) (file.length() + 7);
            header[0] = 82;
            header[1] = 73;
            header[2] = 70;
            header[3] = 70;
            header[4] = (byte) (length & 255);
            header[5] = (byte) ((length >> 8) & 255);
            header[6] = (byte) ((length >> 16) & 255);
            header[7] = (byte) ((length >> 24) & 255);
            header[8] = 87;
            header[9] = 69;
            header[10] = 66;
            header[11] = 80;
            header[12] = 86;
            header[13] = 80;
            header[14] = 56;
            fileOutputStream.write(header, 0, 15);
            while (true) {
                // Streams in 1 KB chunks, so memory use does not depend on the file size; only the
                // first read bytes of each chunk are transformed and written.
                int read = inputStream.read(buffer, 0, 1024);
                if (read == -1) {
                    break;
                }
                for (int index = 0; index < read; index++) {
                    buffer[index] = (byte) ((buffer[index] & 255) ^ 'e');
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            logger.wtf(e.getMessage(), e);
            e.printStackTrace();
            converted = false;
        } finally {
            FileUtils.closeQuietly((Closeable) inputStream);
            FileUtils.closeQuietly(fileOutputStream);
        }
        // The original is replaced only after a fully successful pass; on failure it is left as it
        // was and false is returned.
        if (converted) {
            file.delete();
            new File(tempPath).renameTo(new File(path));
        }
        return converted;
    }

    /**
     * Only hint, directory and destination affect the result. For destination 4 the hint's URI
     * path is used alone; otherwise the hint is joined under directory, e.g. "/d" and "5" give
     * "/d/5", and a null directory returns the hint unchanged.
     */
    private static String resolvePath(String url, String hint, String contentDisposition, String contentLocation, String mimeType, String directory, int destination) {
        String path;
        if (destination == 4) {
            path = Uri.parse(hint).getPath();
            directory = null;
        } else {
            path = hint;
        }
        return directory != null ? directory + File.separator + path : path;
    }

    /**
     * The suffix expression always comes out empty, so the result is just the decimal index, e.g.
     * 7 gives "7".
     */
    public static String formatIndexSuffix(int index) {
        return String.valueOf(index) + (TextUtils.isEmpty("") ? "" : "-" + ("" + ""));
    }

    /**
     * Waiting statuses keep their own code, retry statuses are all turned into 492, and any other
     * status gives null, which callers must handle.
     */
    public static CrawlError createError(int status, String message) {
        if (DownloadStatus.isWaitingStatus(status)) {
            return new CrawlError(status, message);
        }
        if (DownloadStatus.isRetryStatus(status)) {
            return new CrawlError(492, message);
        }
        return null;
    }

    /**
     * Only downloadId and the current time form the name, e.g. id 42 gives "42-<millis>" under the
     * "downloads-storage" directory, so repeated calls for the same download give distinct paths.
     */
    public static String buildTimestampedPath(int mangaId, int chapterId, String chapterName, int downloadId) {
        String name = downloadId + "-" + System.currentTimeMillis();
        StorageLocator.getInstance();
        return StorageLocator.joinPath(AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage"), name).getAbsolutePath();
    }

    public static String getIndiePath(int indieId) {
        // E.g. id 7 gives "indies/indie-7" under the "downloads-storage" directory.
        String name = "indies/indie-" + indieId;
        StorageLocator.getInstance();
        return StorageLocator.joinPath(AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage"), name).getAbsolutePath();
    }

    public static String getIndiesDirectory() {
        StorageLocator.getInstance();
        return StorageLocator.joinPath(AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage"), "indies/").getAbsolutePath();
    }

    public static void syncAndRename(DownloadState downloadState) {
        FileOutputStream outputStream = null;
        try {
            // Append mode opens the file without truncating it, so sync() only flushes what was
            // already written.
            outputStream = new FileOutputStream(downloadState.localPath, true);
            outputStream.getFD().sync();
        } catch (FileNotFoundException e) {
            logger.info("file " + downloadState.localPath + " not found: " + e, new Object[0]);
        } catch (SyncFailedException e) {
            logger.info("file " + downloadState.localPath + " sync failed: " + e, new Object[0]);
        } catch (IOException e) {
            logger.info("IOException trying to sync " + downloadState.localPath + ": " + e, new Object[0]);
        } catch (RuntimeException e) {
            logger.info("exception while syncing file: ", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                    // The rename runs only if the file opened; the file at localPath is moved to
                    // the path held in contentType, and localPath then follows it so later steps
                    // use the new location.
                    new File(downloadState.localPath).renameTo(new File(downloadState.contentType));
                    downloadState.localPath = downloadState.contentType;
                } catch (IOException e) {
                    logger.info("IOException while closing synced file: ", e);
                } catch (RuntimeException e) {
                    logger.info("exception while closing file: ", e);
                }
            }
        }
    }

    public static void closeOutput(DownloadState downloadState) {
        try {
            if (downloadState.output != null) {
                downloadState.output.close();
                // Cleared only after a successful close, so on IOException the field stays set;
                // the null check makes repeat calls do nothing once it is cleared.
                downloadState.output = null;
            }
        } catch (IOException e) {
            logger.verbose("exception when closing the file after download : " + e, new Object[0]);
        }
    }

    public static void cleanupFailedRequest(boolean failed, Request request, DownloadState downloadState) {
        closeOutput(downloadState);
        // Any request not in a finished status has both its working file and its target file
        // removed, whether or not it failed.
        if (!DownloadStatus.isFinishedStatus(downloadState.status)) {
            if (downloadState.localPath != null) {
                new File(downloadState.localPath).delete();
            }
            if (downloadState.contentType != null) {
                new File(downloadState.contentType).delete();
            }
        }
        if (!failed) {
            return;
        }
        logger.debug("cleanup failed request for " + request.mOrder + " " + downloadState.localPath + ", status: " + downloadState.status, new Object[0]);
        if (downloadState.localPath != null) {
            new File(downloadState.localPath).delete();
        }
        // When failed and a target path is set, localPath is pointed at it and one zero byte is
        // appended, leaving a one-byte file at that path.
        if (downloadState.contentType != null) {
            downloadState.localPath = downloadState.contentType;
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(downloadState.localPath, true);
                outputStream.write(0);
            } catch (FileNotFoundException e) {
                logger.info("file " + downloadState.localPath + " not found: " + e, new Object[0]);
            } catch (IOException e) {
                logger.info("IOException trying to write " + downloadState.localPath + ": " + e, new Object[0]);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        logger.info("IOException while closing file: " + downloadState.localPath + e, new Object[0]);
                    }
                }
            }
        }
    }

    public static void checkResponseCode(boolean allowRetry, DownloadState downloadState, HttpResponseData httpResponseData) throws Exception {
        int finalStatus;
        String httpError;
        int statusCode = httpResponseData.statusCode;
        if (statusCode == 503) {
            DownloadLogger.logServiceUnavailable(downloadState, 503);
            if (allowRetry) {
                // Retry-After is only honoured when retrying is allowed; either way the method
                // throws 503.
                downloadState.finished = true;
                String header = httpResponseData.getHeader("Retry-After");
                if (header != null) {
                    try {
                        logger.verbose("Retry-After :" + header, new Object[0]);
                        // The value is read as seconds, clamped to 10–3600, given 0–10 s of random
                        // jitter, and stored in milliseconds: "5" becomes 10 + 3 = 13, then 13000.
                        // A negative value gives 0 with no jitter.
                        downloadState.retryCount = Integer.parseInt(header);
                        if (downloadState.retryCount < 0) {
                            downloadState.retryCount = 0;
                        } else {
                            if (downloadState.retryCount < 10) {
                                downloadState.retryCount = 10;
                            } else if (downloadState.retryCount > 3600) {
                                downloadState.retryCount = 3600;
                            }
                            downloadState.retryCount += random.nextInt(11);
                            downloadState.retryCount *= 1000;
                        }
                    } catch (NumberFormatException e) {
                        // an unparsable Retry-After header is ignored
                    }
                }
            }
            throw new ServerException(503, "got 503 Service Unavailable, will retry later");
        } else if (statusCode == (downloadState.cancelled ? 206 : 200)) {
            // expected status, nothing to do
        } else {
            if (statusCode == 416) {
                throw new ServerException(statusCode, "Http Range request failure: totalBytes = " + downloadState.totalBytes + ", bytes recvd so far: " + downloadState.downloadedBytes);
            }
            // Mapping: codes DownloadStatus treats as errors keep their value, 3xx becomes 493,
            // and anything else becomes 494, except a plain 200 to a ranged request, which becomes
            // 489.
            if (DownloadStatus.isErrorStatus(statusCode)) {
                finalStatus = statusCode;
            } else if (statusCode < 300 || statusCode >= 400) {
                finalStatus = (!downloadState.cancelled || statusCode != 200) ? 494 : 489;
            } else {
                finalStatus = 493;
            }
            switch (finalStatus) {
                case 489:
                    httpError = "http error " + statusCode;
                    break;
                case 493:
                    httpError = "http error " + statusCode;
                    break;
                case 494:
                    httpError = "http error " + statusCode;
                    break;
                default:
                    httpError = "http error " + statusCode;
                    break;
            }
            throw new ServerException(finalStatus, httpError);
        }
    }

    public static void readResponseHeaders(DownloadState downloadState, HttpResponseData httpResponseData) throws ServerException {
        String contentDisposition = httpResponseData.getHeader("Content-Disposition");
        if (contentDisposition != null) {
            downloadState.etag = contentDisposition;
        }
        String contentLocation = httpResponseData.getHeader("Content-Location");
        if (contentLocation != null) {
            downloadState.hash = contentLocation;
        }
        if (downloadState.mimeType == null) {
            String contentType = httpResponseData.getHeader("Content-Type");
            if (contentType != null) {
                downloadState.mimeType = contentType;
            }
        }
        String etag = httpResponseData.getHeader("ETag");
        if (etag != null) {
            downloadState.extension = etag;
        }
        String transferEncoding = httpResponseData.getHeader("Transfer-Encoding");
        // With a Transfer-Encoding header present, Content-Length is skipped, so totalBytes keeps
        // its earlier value.
        if ((transferEncoding == null ? null : transferEncoding) != null) {
            logger.verbose("ignoring content-length because of xfer-encoding", new Object[0]);
            return;
        }
        String contentLength = httpResponseData.getHeader("Content-Length");
        if (contentLength != null) {
            // The raw header is kept in tempPath, and closeStreamAndUpdate later checks it to tell
            // whether the length was known; a non-numeric value throws NumberFormatException out
            // of this method.
            downloadState.tempPath = contentLength;
            downloadState.totalBytes = Long.parseLong(downloadState.tempPath);
        }
    }

    public static void closeStreamAndUpdate(Request request, DownloadState downloadState, InputStream inputStream) throws ServerException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("current_bytes", Long.valueOf(downloadState.downloadedBytes));
        // With no Content-Length and no positive total, the bytes received so far are also stored
        // as the total.
        if (downloadState.tempPath == null && downloadState.totalBytes <= 0) {
            contentValues.put("total_bytes", Long.valueOf(downloadState.downloadedBytes));
        }
        if (inputStream != null) {
            try {
                // A failure to close is only printed, so the progress update below still runs.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        updateRequestValues(request.mId, contentValues);
    }

    public static int readResponse(boolean allowRetry, Request request, DownloadState downloadState, byte[] buffer, InputStream inputStream) throws ServerException {
        try {
            // Returns the byte count from the stream, -1 at end of body.
            return inputStream.read(buffer);
        } catch (IOException e) {
            ContentValues contentValues = new ContentValues();
            // Progress is saved before deciding the error code so that a later resume starts from
            // the right offset.
            contentValues.put("current_bytes", Long.valueOf(downloadState.downloadedBytes));
            updateRequestValues(request.mId, contentValues);
            // Resuming needs an ETag for If-Match, so a partial download without one fails with
            // 491 unless the request has mNoIntegrity set.
            boolean cannotResume = downloadState.downloadedBytes > 0 && !request.mNoIntegrity && downloadState.extension == null;
            String message = "while reading response: " + e.toString();
            if (cannotResume) {
                throw new ServerException(491, message + ", can't resume interrupted download with no ETag", e);
            }
            throw new ServerException(getNetworkErrorCode(allowRetry, downloadState), message, e);
        }
    }

    public static int getNetworkErrorCode(boolean allowRetry, DownloadState downloadState) {
        RecordMarkerD settings = AppComponentHolder.instance.appInjector.getRecordMarkerD();
        // The three settings for roaming, metered and Wi-Fi-only limit which networks may be used,
        // and the resulting status code picks the failure code below.
        switch (NetworkUtils.getNetworkStatusWithType(settings.getBoolean("download-roaming-allowed"), settings.getBoolean("download-metered-allowed"), settings.getBoolean("download-with-wifi-only"))) {
            case 1:
                if (allowRetry) {
                    // Only this branch marks the state finished, matching the 503 retry path in
                    // checkResponseCode.
                    downloadState.finished = true;
                    return 491;
                }
                return 495;
            case 3:
            case 4:
                return 196;
            default:
                return 195;
        }
    }

    public static Map<String, String> buildRequestHeaders(DownloadState downloadState, List<RequestHeader> list) {
        Map<String, String> headers = new HashMap<>();
        for (RequestHeader requestHeader : list) {
            // Entries go into a HashMap, so a repeated header name keeps its last value, and the
            // Range and If-Match entries below replace any header of the same name from the
            // caller.
            headers.put(requestHeader.header, requestHeader.value);
        }
        if (downloadState.cancelled) {
            if (downloadState.extension != null) {
                headers.put("If-Match", downloadState.extension);
            }
            // An open-ended range from the saved offset, e.g. 4096 bytes already on disk gives
            // "bytes=4096-".
            headers.put("Range", "bytes=" + downloadState.downloadedBytes + "-");
            logger.debug("Adding Range header: bytes=" + downloadState.downloadedBytes + "-", new Object[0]);
            logger.debug("  totalBytes = " + downloadState.totalBytes, new Object[0]);
        }
        return headers;
    }

    public static void updateRequestValues(long requestId, ContentValues contentValues) throws ServerException {
        try {
            ServiceFacade.getDownloadCache().updateRequest(requestId, contentValues);
        } catch (Exception e) {
            logger.info(e.getMessage(), new Object[0]);
            logger.info("Exception while update request in", new Object[0]);
            // Any cache failure, checked or unchecked, comes out as a ServerException with status
            // 491 carrying the original message.
            throw new ServerException(491, e.getMessage());
        }
    }

    public static String describeNetworkError(int networkStatus) {
        // Codes 2 to 7 have fixed messages; any other value, including 0 and 1, gives the generic
        // text.
        switch (networkStatus) {
            case 2:
                return "no network connection available";
            case 3:
                return "download size exceeds limit for mobile network";
            case 4:
                return "download size exceeds recommended limit for mobile network";
            case 5:
                return "download cannot use the current network connection because it is roaming";
            case 6:
                return "download was requested to not use the current network type";
            case 7:
                return "network is blocked for requesting application";
            default:
                return "unknown error with network connectivity";
        }
    }
}
