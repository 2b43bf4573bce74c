/*
 * Abstract root for stored records; it adds nothing beyond the Identifiable contract.
 */
package zalsavel;

public abstract class Record2 implements Identifiable
{
}
