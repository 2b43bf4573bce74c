/*
 * Object-reading callback that ListReader creates for each list element; read turns the nested
 * ResponseReader into one immutable reading-history row.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseReader;

final class ReadingHistoryReader implements ResponseReader.ObjectReader {

  final ListReader listReader;

  ReadingHistoryReader(ListReader listReader) {
    this.listReader = listReader;
  }

  @Override
  public Object read(ResponseReader reader) {
    // Decodes one list element with the entry mapper's static fromReader.
    return ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.ListOtherSourceUserReadingHistoryByLastReadMapper.fromReader(reader);
  }
}
