package zalsavel;

import com.facebook.imageformat.ImageFormat;

import com.facebook.imagepipeline.image.EncodedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * transcode writes its result into outputStream, so an IOException from that stream propagates to
 * the caller.
 */
public interface ImageTranscoder {
    TranscodeResult transcode(EncodedImage encodedImage, OutputStream outputStream,
                         EncodedImage2 encodedImage2, Dimensions dimensions,
                         ImageFormat imageFormat, Integer quality) throws IOException;

    String getIdentifier();

    boolean canTranscode(ImageFormat imageFormat);

    boolean canResize(EncodedImage encodedImage, EncodedImage2 encodedImage2, Dimensions dimensions);
}
