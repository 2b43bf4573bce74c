package zalsavel;

import com.bumptech.glide.load.ResourceEncoder;
import java.io.File;

/**
 * Provides the decoders and encoders used for one kind of data.
 *
 * @param <T> The type of the source data.
 * @param <Z> The type of decoded data.
 */
public interface DataCodecProvider<T, Z> {

    /**
     * Returns the {@link Decoder} that decodes source data.
     */
    Decoder<T, Z> getSourceDecoder();

    /**
     * Returns the {@link Decoder} that decodes cached files.
     */
    Decoder<File, Z> getCacheDecoder();

    /**
     * Returns the {@link ResourceEncoder} for decoded data.
     */
    ResourceEncoder<Z> getResourceEncoder();

    /**
     * Returns the {@link SourceEncoder} for source data.
     */
    SourceEncoder<T> getSourceEncoder();
}
