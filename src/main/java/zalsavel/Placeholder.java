/*
 * Final class with no members beyond the implicit default constructor.
 */
package zalsavel;

public final class Placeholder
{
}
