package zalsavel;
import java.util.Map;

public final class EncodedStringTable implements FieldIdReader {

    private final static byte[] encodedBytes;
    private static int key;
    private static final Map<String, Integer> codes;

    static {
        try {
            final byte[] bytes = new byte[8212];
            System.arraycopy(""
                            .getBytes("ISO-8859-1"), 0, bytes, 0, 8212);
            encodedBytes = bytes;
            key = 0xea;
            codes = buildCodes();
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }
}
