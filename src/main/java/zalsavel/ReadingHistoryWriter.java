/*
 * Serialises one ReadingHistory through a ResponseWriter, and Data's marshaller uses it when the
 * record is non-null. It writes all fourteen fields in ReadingHistory.FIELDS index order, and each
 * call matches the kind declared for that index: string, custom scalar, double or int. Changing a
 * descriptor's kind or position therefore means changing this method, readReadingHistory and the
 * query document together.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;
import zalsavel.GetUserReadingHistoryBySeriesOidQuery.ReadingHistory;

final class ReadingHistoryWriter implements ResponseFieldMarshaller {
  final ReadingHistory readingHistory;

  ReadingHistoryWriter(ReadingHistory readingHistory) {
    this.readingHistory = readingHistory;
  }

  @Override
  public void marshal(ResponseWriter writer) {
    // Optional fields are passed through as they are, including nulls, and the four required
    // fields are never null because the constructor rejects them.
    writer.writeString(ReadingHistory.FIELDS[0], readingHistory.typename);
    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[1], readingHistory.createdAt);
    // id is declared as the custom ID scalar rather than a plain string, so it goes through
    // writeCustom with the CustomTypeField cast.
    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[2], readingHistory.id);
    writer.writeDouble(ReadingHistory.FIELDS[3], readingHistory.lastPageProgress);
    writer.writeDouble(ReadingHistory.FIELDS[4], readingHistory.lastProgress);
    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[5], readingHistory.lastRead);
    writer.writeString(ReadingHistory.FIELDS[6], readingHistory.lastReadChapterOID);
    writer.writeInt(ReadingHistory.FIELDS[7], readingHistory.lastReadPage);
    writer.writeInt(ReadingHistory.FIELDS[8], readingHistory.msid);
    writer.writeString(ReadingHistory.FIELDS[9], readingHistory.oid);
    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[10], readingHistory.readChapters);
    writer.writeInt(ReadingHistory.FIELDS[11], readingHistory.showInRecent);
    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[12], readingHistory.updatedAt);
    writer.writeString(ReadingHistory.FIELDS[13], readingHistory.userID);
  }
}
