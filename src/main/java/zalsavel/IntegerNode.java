/*
 * Converts a non-null Integer to its decimal text, for example 7 to "7"; null or any other type
 * raises IllegalArgumentException.
 */
package zalsavel;

public class IntegerNode extends BaseNode {

    @Override
    public final String convert(Object value) {
        if (value == null) {
        throw new IllegalArgumentException("Null argument forbidden");
        }
        if (!(value instanceof Integer)) {
        throw new IllegalArgumentException("Cannot convert " + value + " of type" + value.getClass().getName());
        }
        Integer i = (Integer) value;

        return Integer.toString(i.intValue());
    }
}
