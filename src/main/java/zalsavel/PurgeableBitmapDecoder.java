/*
 * Decodes bitmaps from pooled byte buffers: it copies the bytes into an array borrowed from a
 * buffer pool, decodes them with BitmapFactory, and releases the array in a finally block. The
 * JPEG path first checks the data and may append an end-of-image marker to the copy. Both paths
 * turn a null decode result into a NullPointerException rather than returning null.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.imagepipeline.nativecode.DalvikPurgeableDecoder;

@TargetApi(19)
public final class PurgeableBitmapDecoder extends DalvikPurgeableDecoder {
    private final BufferPoolProvider bufferProvider;

    public PurgeableBitmapDecoder(BufferPoolProvider bufferProvider) {
        this.bufferProvider = bufferProvider;
    }

    @Override
    public final Bitmap decodeByteArrayAsPurgeable(CacheValue<PooledByteBuffer> emittedBytesRef, BitmapFactory.Options options) {
        PooledByteBuffer pooledByteBuffer = (PooledByteBuffer) emittedBytesRef.get();
        int length = pooledByteBuffer.size();
        BufferPoolProvider provider = this.bufferProvider;
        // CacheValue pairs the allocated array with the provider's releaser; decoding passes
        // length explicitly instead of relying on the array's own length.
        CacheValue<byte[]> decodeBytesRef = CacheValue.of(provider.pool.allocate(length), provider.releaser);
        try {
            byte[] decodeBytes = (byte[]) decodeBytesRef.get();
            pooledByteBuffer.read(0, decodeBytes, 0, length);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, length, options);
            if (bitmap != null) {
                return bitmap;
            }
            String str = "BitmapFactory returned null";
            throw new NullPointerException(String.valueOf(str));
        } finally {
            // Runs both on success and when the null result throws, so the borrowed array is
            // released on every exit.
            CacheValue.release(decodeBytesRef);
        }
    }

    @Override
    public final Bitmap decodeJPEGByteArrayAsPurgeable(CacheValue<PooledByteBuffer> emittedBytesRef, int bufferSize, BitmapFactory.Options options) {
        // endsWithEOI is checked on the source bytes before copying; endMarker is non-null only
        // when the marker must be appended.
        byte[] endMarker = endsWithEOI(emittedBytesRef, bufferSize) ? null : EOI;
        PooledByteBuffer pooledByteBuffer = (PooledByteBuffer) emittedBytesRef.get();
        // bufferSize may not exceed the pooled buffer's size, otherwise an
        // IllegalArgumentException is thrown before anything is allocated.
        boolean fits = bufferSize <= pooledByteBuffer.size();
        if (!fits) {
            throw new IllegalArgumentException();
        }
        // Two extra bytes are reserved for the marker; e.g. bufferSize 1000 allocates 1002, and
        // decoding reads 1002 bytes if the marker was appended, else 1000.
        int length = bufferSize + 2;
        BufferPoolProvider provider = this.bufferProvider;
        CacheValue<byte[]> decodeBytesRef = CacheValue.of(provider.pool.allocate(length), provider.releaser);
        try {
            byte[] decodeBytes = (byte[]) decodeBytesRef.get();
            pooledByteBuffer.read(0, decodeBytes, 0, bufferSize);
            // Append the JPEG end-of-image marker (0xFF 0xD9) when it is missing.
            if (endMarker != null) {
                decodeBytes[bufferSize] = (byte) -1;
                decodeBytes[bufferSize + 1] = (byte) -39;
                bufferSize += 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, bufferSize, options);
            if (bitmap != null) {
                return bitmap;
            }
            String str = "BitmapFactory returned null";
            throw new NullPointerException(String.valueOf(str));
        } finally {
            CacheValue.release(decodeBytesRef);
        }
    }
}
