/*
 * Serializes one reading-history row back into a ResponseWriter, as the counterpart of fromReader.
 * QueryData's marshaller creates one for each list element. marshal writes all fourteen fields in
 * $responseFields order, picking writeString, writeCustom, writeDouble or writeInt to match how
 * each entry was declared.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

final class ReadingHistoryMarshaller implements ResponseFieldMarshaller {

  /**
   * The row being written; it is read only while marshal runs.
   */
  final ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead readingHistory;

  ReadingHistoryMarshaller(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead readingHistory) {
    this.readingHistory = readingHistory;
  }

  @Override
  public void marshal(ResponseWriter writer) {
    // Each call reuses an index from $responseFields, so if that array is reordered, the index and
    // the writer method here must change together.
    writer.writeString(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[0], readingHistory.__typename);
    // The CustomTypeField casts hold only for indices 1, 2, 5, 10 and 12, the entries built with
    // forCustomType; using one on any other index throws ClassCastException.
    writer.writeCustom((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[1], readingHistory.createdAt);
    writer.writeCustom((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[2], readingHistory.id);
    // Nullable values such as lastPageProgress are passed through as is, including null; the four
    // required fields cannot be null because the constructor rejects that.
    writer.writeDouble(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[3], readingHistory.lastPageProgress);
    writer.writeDouble(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[4], readingHistory.lastProgress);
    writer.writeCustom((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[5], readingHistory.lastRead);
    writer.writeString(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[6], readingHistory.lastReadChapterOID);
    writer.writeInt(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[7], readingHistory.lastReadPage);
    writer.writeInt(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[8], readingHistory.msid);
    writer.writeString(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[9], readingHistory.oid);
    writer.writeCustom((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[10], readingHistory.readChapters);
    writer.writeInt(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[11], readingHistory.showInRecent);
    writer.writeCustom((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[12], readingHistory.updatedAt);
    writer.writeString(ListOtherSourceUserReadingHistoryByLastReadQuery.ListOtherSourceUserReadingHistoryByLastRead.$responseFields[13], readingHistory.userID);
  }
}
