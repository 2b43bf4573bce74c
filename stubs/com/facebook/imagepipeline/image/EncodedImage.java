// Stand-in for Fresco's encoded image, part of the React Native host (no JS engine here): the bytes of
// one image and its size, rotation and format, which the app's decoders read as fields after
// parseMetaData() (-1 until then).
package com.facebook.imagepipeline.image;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EncodedImage {
    private final byte[] bytes;
    public int width = -1;
    public int height = -1;
    public int parsedWidth = -1;
    public int parsedHeight = -1;
    public int rotationAngle = -1;
    public ImageFormat imageFormat = ImageFormat.UNKNOWN;

    public EncodedImage(byte[] bytes) {
        this.bytes = bytes;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }

    /** Reads the format, the size and (for JPEG) the EXIF rotation from the bytes. */
    public void parseMetaData() {
        imageFormat = ImageFormatChecker.getImageFormat_WrapIOException(getInputStream());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        width = parsedWidth = options.outWidth;
        height = parsedHeight = options.outHeight;
        rotationAngle = imageFormat == DefaultImageFormats.JPEG ? exifRotation() : 0;
    }

    private int exifRotation() {
        try {
            switch (new ExifInterface(getInputStream()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
