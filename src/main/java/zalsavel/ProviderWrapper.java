/*
 * Glide LoadProvider decorator that answers each component query from its own field when that
 * field is set, and otherwise from the wrapped provider; callers can swap the source decoder or
 * source encoder through the public fields. copy and clone make shallow copies via Object.clone,
 * so a copy shares the wrapped provider and the current overrides, but later field assignments
 * affect only one instance.
 */
package zalsavel;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.provider.LoadProvider;
import java.io.File;

public final class ProviderWrapper<A, T, Z, R> implements LoadProvider<A, T, Z, R>, Cloneable {
    private final LoadProvider<A, T, Z, R> wrapped;
    private ResourceDecoder<File, Z> cacheDecoder;
    private ResourceEncoder<Z> encoder;
    public ResourceDecoder<T, Z> decoder;
    private ResourceTranscoder<Z, R> transcoder;
    public Encoder<T> sourceProvider;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public ProviderWrapper(LoadProvider<A, T, Z, R> loadProvider) {
        this.wrapped = loadProvider;
    }

    @Override
    public final ModelLoader<A, T> getModelLoader() {
        // The model loader cannot be overridden; it always comes from the wrapped provider.
        return this.wrapped.getModelLoader();
    }

    @Override
    public final ResourceDecoder<File, Z> getCacheDecoder() {
        return this.cacheDecoder != null ? this.cacheDecoder : this.wrapped.getCacheDecoder();
    }

    @Override
    public final ResourceDecoder<T, Z> getSourceDecoder() {
        // A null override means fallback, so setting decoder back to null restores the wrapped
        // provider's source decoder.
        return this.decoder != null ? this.decoder : this.wrapped.getSourceDecoder();
    }

    @Override
    public final Encoder<T> getSourceEncoder() {
        return this.sourceProvider != null ? this.sourceProvider : this.wrapped.getSourceEncoder();
    }

    @Override
    public final ResourceEncoder<Z> getEncoder() {
        return this.encoder != null ? this.encoder : this.wrapped.getEncoder();
    }

    @Override
    public final ResourceTranscoder<Z, R> getTranscoder() {
        return this.transcoder != null ? this.transcoder : this.wrapped.getTranscoder();
    }

    public final ProviderWrapper<A, T, Z, R> copy() {
        try {
            // Object.clone copies field references only, so the wrapped provider and the decoder
            // and encoder objects are shared, not duplicated.
            ProviderWrapper<A, T, Z, R> wrapper = (ProviderWrapper<A, T, Z, R>) super.clone();
            return wrapper;
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that do not implement Cloneable, which
            // this class does; the rethrow keeps copy free of checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
