/*
 * Adapts the list-reading callback: for each list element it reads one nested object through a new
 * ReadingHistoryReader and returns the decoded row.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseReader;

final class ListReader implements ResponseReader.ListReader {

  final ListOtherSourceUserReadingHistoryByLastReadQuery.QueryData.QueryDataMapper queryDataMapper;

  ListReader(ListOtherSourceUserReadingHistoryByLastReadQuery.QueryData.QueryDataMapper queryDataMapper) {
    this.queryDataMapper = queryDataMapper;
  }

  @Override
  public Object read(ResponseReader.ListItemReader listItemReader) {
    return listItemReader
            .readObject(new ReadingHistoryReader(this));
  }
}
