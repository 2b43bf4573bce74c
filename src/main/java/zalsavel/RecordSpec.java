/*
 * Empty interface that BaseRecordStore uses as the bound for its type parameter S.
 */
package zalsavel;

public interface RecordSpec
{
}
