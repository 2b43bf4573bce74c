/*
 * Builds reader instances by reflection. newReader calls the class's public no-argument
 * constructor, puts the direction flag in a Bundle under "KEY_DIRECTION" and sets that Bundle as
 * the instance's arguments.
 */
package zalsavel;

import android.os.Bundle;

import com.zalsavel.mangarock.android.viewer.reader.BaseReader;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderHolder {
    public final static ReaderFactory factory = new ReaderFactory((byte) 0);

    public static final class ReaderFactory {
        private ReaderFactory() {
        }

        public ReaderFactory(byte b) {
            this();
        }

        public static <T extends BaseReader> T newReader(Class<T> readerClass, boolean horizontal) {
            try {
                Intrinsics.checkParameterIsNotNull(readerClass, "readerClass");
                BaseReader instance = (BaseReader) readerClass.getConstructor().newInstance();
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_DIRECTION", horizontal);
                Intrinsics.checkExpressionValueIsNotNull(instance, "instance");
                instance.setArguments(bundle);
                return (T) instance;
            } catch (Throwable thrown) {
                // sneakyThrow never returns, so any failure propagates as the original Throwable,
                // including a missing constructor or a null readerClass. The throw keyword here
                // only satisfies the compiler.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked reflection exceptions unchanged, without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
