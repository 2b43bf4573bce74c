package zalsavel;

final class ListReader implements u19au142.If {

  final ListOtherSourceUserReadingHistoryByLastReadQuery.QueryData.QueryDataMapper queryDataMapper;

  ListReader(ListOtherSourceUserReadingHistoryByLastReadQuery.QueryData.QueryDataMapper queryDataMapper) {
    this.queryDataMapper = queryDataMapper;
  }

  @Override
  public Object ˏ(u19au142.if_ listItemReader) {
    // Called per list element. It hands the element's reader to ReadingHistoryReader to build one
    // entry.
    return listItemReader
            .ˎ(new ReadingHistoryReader(this));
  }
}
