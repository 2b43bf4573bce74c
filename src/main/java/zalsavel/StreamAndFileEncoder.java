/*
 * Encodes an image-or-video wrapper to an output stream by handing it to one of two wrapped
 * encoders. The stream encoder is used when the wrapper has a stream, and the file-descriptor
 * encoder otherwise. Its id joins both encoders' ids.
 */
package zalsavel;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamAndFileEncoder implements Encoder<ImageVideoWrapper> {
  private final Encoder<InputStream> streamLoader;
  private final Encoder<ParcelFileDescriptor> fileDescriptorLoader;
  private String cacheKey;

  public StreamAndFileEncoder(Encoder<InputStream> streamLoader,
      Encoder<ParcelFileDescriptor> fileDescriptorLoader) {
    this.streamLoader = streamLoader;
    this.fileDescriptorLoader = fileDescriptorLoader;
  }

  /**
   * Computed on the first call by joining the stream encoder's id and then the descriptor
   * encoder's id, then reused on later calls.
   */
  @Override public String getId() {
    if (cacheKey == null) {
      cacheKey = streamLoader.getId() + fileDescriptorLoader.getId();
    }
    return cacheKey;
  }

  @Override public boolean encode(ImageVideoWrapper imageType, OutputStream os) {
    // A wrapper holding both uses the stream; the descriptor is used only when getStream returns
    // null.
    if (imageType.getStream() != null) {
      return streamLoader.encode(imageType.getStream(), os);
    } else {
      return fileDescriptorLoader.encode(imageType.getFileDescriptor(), os);
    }
  }
}
