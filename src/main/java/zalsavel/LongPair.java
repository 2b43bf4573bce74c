/*
 * Holds two long values, both -1 until set, and converts them to and from a string through a map
 * that uses key 0 for first and key 1 for second.
 */
package zalsavel;

import java.util.HashMap;

public final class LongPair
        extends StringSerializedMap<Integer, Long>
{
    public long first = -1L;
    public long second = -1L;

    public LongPair()
    {
    }

    public LongPair(String value)
    {
        this();
        // If parseMap returns null for the string, first and second keep their -1 defaults.
        fromString(value);
    }

    protected final HashMap<Integer, Long> toMap()
    {
        HashMap map = new HashMap();
        map.put(Integer.valueOf(0), Long.valueOf(this.first));
        map.put(Integer.valueOf(1), Long.valueOf(this.second));
        return map;
    }

    protected final void fromString(String value)
    {
        HashMap map = parseMap(value);
        if (map != null)
        {
            this.first = ((Long)map.get(Integer.valueOf(0))).longValue();
            this.second = ((Long)map.get(Integer.valueOf(1))).longValue();
        }
    }
}
