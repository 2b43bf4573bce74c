package zalsavel;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;
import java.io.File;

/**
 * Provides the decoders and encoders used for one kind of data.
 *
 * @param <T> The type of the source data.
 * @param <Z> The type of decoded data.
 */
public interface DataCodecProvider<T, Z> extends DataLoadProvider<T, Z> {

    /**
     * Returns the {@link ResourceDecoder} that decodes source data.
     */
    ResourceDecoder<T, Z> getSourceDecoder();

    /**
     * Returns the {@link ResourceDecoder} that decodes cached files.
     */
    ResourceDecoder<File, Z> getCacheDecoder();

    /**
     * Returns the {@link ResourceEncoder} for decoded data.
     */
    ResourceEncoder<Z> getEncoder();

    /**
     * Returns the {@link Encoder} for source data.
     */
    Encoder<T> getSourceEncoder();
}
