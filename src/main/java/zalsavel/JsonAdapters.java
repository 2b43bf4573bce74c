/*
 * Final class with no members and no behaviour of its own.
 */
package zalsavel;

public final class JsonAdapters {

}
