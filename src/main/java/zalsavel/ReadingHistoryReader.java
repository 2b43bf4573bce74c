package zalsavel;

final class ReadingHistoryReader implements u19au142.u269 {

  final ListReader listReader;

  ReadingHistoryReader(ListReader listReader) {
    this.listReader = listReader;
  }

  @Override
  public Object ˏ(u19au142 reader) {
    // Decodes one list element with the entry mapper's static map.
    return ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.ListOtherSourceUserReadingHistoryByLastReadMapper.map(reader);
  }
}
