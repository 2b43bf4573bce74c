/*
 * Final, concrete BaseFileLoader that adds no members of its own.
 */
package zalsavel;

public final class DefaultFileLoader extends BaseFileLoader {
}
