package zalsavel;

/**
 * Fields are public and unsynchronized; limit starts at 32 and the others at 0.
 */
public final class IntCounter {

    public int offset = 0;

    public int count = 0;

    public int mark = 0;

    public int length = 0;

    public int limit = 32;

}
