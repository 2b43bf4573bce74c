/*
 * Storable that also exposes a String id, which stores use as the record key.
 */
package zalsavel;

public interface Identifiable extends Storable
{
    String getStringId();
}
