/*
 * Empty class with no members, state or behavior.
 */
package zalsavel;

public class NoopMarker
{

}
