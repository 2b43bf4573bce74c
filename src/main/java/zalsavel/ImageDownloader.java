/*
 * Fetches images over HTTP through one shared MRHttpClient, either decoding them into a mutable
 * Bitmap or streaming them to disk for an RxJava ObservableEmitter. The singleton keeps the client
 * passed to the first getInstance call. downloadToFile writes to the path with a .tmp suffix. It
 * renames that file to the final path only when the download ends and the emitter is still active.
 * onDownloadProgress forwards progress values, or cancels the HTTP call and deletes the partial
 * file once the emitter is disposed.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import io.reactivex.ObservableEmitter;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

/**
 * Download an image from the Internet
 */

public final class ImageDownloader {
    /**
     * volatile is needed so the double-checked locking below publishes a fully built instance.
     */
    private static volatile ImageDownloader instance;
    static final Logger logger = Logger.createLogger()
            .tag("NetworkUtils")
            .reset();
    /**
     * Built at class load from the app component's context, so that component must exist before
     * this class is first used.
     */
    private static Handler mainHandler =
            new Handler(AppComponentHolder2.instance.appComponent.getContext().getMainLooper());
    private static final Object lock = new Object();

    MRHttpClient httpClient;

    /**
     * Later calls return the first instance and do not use their argument.
     */
    public static ImageDownloader getInstance(MRHttpClient httpClient) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImageDownloader(httpClient);
                }
            }
        }
        return instance;
    }

    private ImageDownloader(MRHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * A failed request is printed and turns into a null return; decodeByteArray also returns null
     * for bytes it cannot decode.
     */
    public final Bitmap downloadBitmap(String imageUrl) throws IOException {
        byte[] imageData = null;
        try {
            HttpResponseData response = httpClient.request(new URL(imageUrl), null, HttpMethod.GET, null, true);
            imageData = response.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imageData == null) {
            return null;
        }

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // inMutable lets callers modify or draw on the returned bitmap.
        opt.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, opt);

        return bitmap;
    }

    // Downloads the url into a temporary file beside the given path and renames it once done
    static void downloadToFile(ImageDownloader downloader, String url, String path, ObservableEmitter emitter) {
        // A null or empty URL is reported as an error, and no file is touched.
        if (url == null || "".equals(url)) {
            emitter.onError(new IllegalArgumentException("URL cannot be empty"));
            return;
        }
        // Writing to a .tmp sibling keeps a half-written file from appearing at the final path.
        File file = new File(path + ".tmp");
        File parentFile = file.getParentFile();
        // mkdirs returns false when the folders already exist, so this logs only newly made ones.
        if (parentFile.mkdirs()) {
            logger.debug("File " + parentFile.getPath() + "has been created.");
        }
        OutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(file));
            HttpCall call = downloader.httpClient.newCall();
            call.download(new URL(url), HttpMethod.GET, null, stream, new FileProgressListener(emitter, call, file));
            stream.close();
            // Nulling the stream after closing it stops the finally block from closing it again.
            stream = null;
            // The rename and completion happen only while the emitter is not disposed.
            if (!emitter.isDisposed()) {
                file.renameTo(new File(path));
                emitter.onComplete();
            }
        } catch (Exception e) {
            // On any failure the partial file is removed, and the error reaches the emitter only
            // while it is not disposed.
            if (file.exists()) {
                file.delete();
            }
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Clears a leftover temp file, for example when the emitter was disposed and no rename
            // took place.
            File tmpFile = new File(path + ".tmp");
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        }
    }

    // Stops the download when the emitter was cancelled, else reports the progress
    static void onDownloadProgress(ObservableEmitter emitter, HttpCall call, File file, float progress) {
        // On a disposed emitter, the call is cancelled and the partial file deleted instead of
        // emitting.
        if (emitter.isDisposed()) {
            call.cancel();
            file.delete();
        } else {
            emitter.onNext(progress);
        }
    }
}
