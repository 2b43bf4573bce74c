/*
 * Loads the image behind a content Uri and emits it once as JPEG bytes of a 256x256 square: the
 * image is scaled so its shorter side is 256, then center-cropped. The work runs on the
 * subscribing thread, and an IOException is logged and passed to onError.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class CoverImageLoader implements ObservableOnSubscribe {
    private final Context context;
    private final Uri uri;

    public CoverImageLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Context context = this.context;
        Uri imageUri = this.uri;
        // Disposal is checked once, before loading; an emitter that is already disposed gets
        // nothing.
        boolean disposed = emitter.isDisposed();
        try {
            if (!disposed) {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();
                // A square image is not wide, so it takes the tall branches.
                boolean isW = bw > bh;

                // Scale so the shorter side is 256, unless it already is
                if ((bw != 256 || isW) && (bh != 256 || !isW)) {
                    if (isW) {
                        // Example: 800x600 gives 800*256/600 = 341 by integer division, so the
                        // image becomes 341x256.
                        bw = bw * 256 / bh;
                        bitmap = Bitmap.createScaledBitmap(bitmap, bw * 256 / 256, 256, false);
                    } else {
                        // Example: 600x900 gives 900*256/600 = 384, so the image becomes 256x384.
                        bh = bh * 256 / bw;
                        bitmap = Bitmap.createScaledBitmap(bitmap, 256, bh, false);
                    }
                }

                if (isW) {
                    // bw holds the scaled width here, so a width of 341 gives an x offset of
                    // (341-256)/2 = 42.
                    bw = (bw - 256) / 2;
                } else {
                    bw = 0;
                }
                int bx = bw;

                // Center crop to a 256x256 square
                if (isW) {
                    bitmap = Bitmap.createBitmap(bitmap, bx, 0, 256, 256);
                } else {
                    // For 256x384 the y offset is (384-256)/2 = 64.
                    bitmap = Bitmap.createBitmap(bitmap, bx, (bh - 256) / 2, 256, 256);
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] data = bos.toByteArray();
                emitter.onNext(data);
                emitter.onComplete();
            }
        } catch (IOException exe) {
            Logs.error(exe, "getImageBytesFromURI");
            emitter.onError(exe);
        }
    }
}
