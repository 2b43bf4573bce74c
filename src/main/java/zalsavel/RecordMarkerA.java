/*
 * Interface without members; implementing it also makes a type a KeyValueStore.
 */
package zalsavel;

public interface RecordMarkerA extends KeyValueStore
{
}
