package zalsavel;

public final class DefaultIntValueWriter implements IntValueWriter
{
    private static final byte[] bytes;
    private static int key;
    private static final String[] strings;
    
    // Loads the encoded data block and builds the string table from it.
    static {
        try {
            final byte[] data = new byte[8212];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, data, 0, 8212);
            bytes = data;
            key = 42;
            strings = buildStringTable();
        }
        catch (Throwable t) {
            throw rethrow$(t);
        }
    }
    
}
