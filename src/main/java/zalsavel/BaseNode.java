package zalsavel;

/**
 * Turns a value into its text (IntegerNode); written from that subclass.
 */
public abstract class BaseNode {
    public abstract String convert(Object value);
}
