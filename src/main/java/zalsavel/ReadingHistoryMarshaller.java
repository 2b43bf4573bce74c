package zalsavel;

/**
 * Writes one entry field by field. Indexes and order must match
 * ListOtherSourceUserReadingHistoryByLastRead.$responseFields.
 */
final class ReadingHistoryMarshaller implements u197u17f {

  final ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead readingHistory;

  ReadingHistoryMarshaller(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead readingHistory) {
    // Holds the given entry by reference. No copy is made.
    this.readingHistory = readingHistory;
  }

  @Override
  public void ˎ(u198 writer) {
    writer.ˎ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[0], readingHistory.__typename);
    // Custom scalars go through the u17fu142.if_ cast, in the same places the mapper uses it when
    // reading.
    writer.ॱ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[1], readingHistory.createdAt);
    writer.ॱ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[2], readingHistory.id);
    writer.ˎ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[3], readingHistory.lastPageProgress);
    writer.ˎ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[4], readingHistory.lastProgress);
    writer.ॱ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[5], readingHistory.lastRead);
    writer.ˎ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[6], readingHistory.lastReadChapterOID);
    writer.ॱ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[7], readingHistory.lastReadPage);
    writer.ॱ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[8], readingHistory.msid);
    writer.ˎ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[9], readingHistory.oid);
    writer.ॱ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[10], readingHistory.readChapters);
    writer.ॱ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[11], readingHistory.showInRecent);
    writer.ॱ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[12], readingHistory.updatedAt);
    writer.ˎ(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[13], readingHistory.userID);
  }
}
