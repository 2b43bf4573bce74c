package zalsavel;

import com.bumptech.glide.load.Encoder;
import java.io.OutputStream;

public final class NullEncoder<T> implements Encoder<T> {
    /**
     * One shared instance serves every type; the unchecked cast holds because encode never touches
     * the data.
     */
    private static final NullEncoder<?> INSTANCE = new NullEncoder<>();

    /**
     * Returns an {@link Encoder} instance that does nothing.
     *
     * @param <T> The type of data that will be encoded.
     * @return NullEncoder instance.
     */
    public static <T> Encoder<T> getInstance() {
        return (Encoder<T>) INSTANCE;
    }

    @Override
    public final boolean encode(T data, OutputStream stream) {
        return false;
    }

    @Override
    public final String getId() {
        return "";
    }
}
