/*
 * Adapts ReadingHistory parsing to the object-reader callback that Data.Mapper passes to
 * readObject, by delegating to the static ReadingHistory.Mapper.readReadingHistory.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseReader;
import zalsavel.GetUserReadingHistoryBySeriesOidQuery.ReadingHistory;

final class ReadingHistoryFieldReader implements ResponseReader.ObjectReader<ReadingHistory> {
  final GetUserReadingHistoryBySeriesOidQuery.Data.Mapper mapper;

  ReadingHistoryFieldReader(GetUserReadingHistoryBySeriesOidQuery.Data.Mapper mapper) {
    this.mapper = mapper;
  }

  @Override
  public ReadingHistory read(ResponseReader reader) {
    return GetUserReadingHistoryBySeriesOidQuery.ReadingHistory.Mapper.readReadingHistory(reader);
  }
}
