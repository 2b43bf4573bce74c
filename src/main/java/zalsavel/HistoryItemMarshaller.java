/*
 * Writes one HistoryItem out through an Apollo ResponseWriter, one call per field in the order of
 * HistoryItem.FIELDS. Strings, doubles and ints use the typed writers, while the five
 * custom-scalar fields go through writeCustom, which needs the entry cast to CustomTypeField.
 * ReadingHistoryData's marshaller creates one of these per list element.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

final class HistoryItemMarshaller implements ResponseFieldMarshaller {
    final RecentMangaRecord.HistoryItem item;

    HistoryItemMarshaller(RecentMangaRecord.HistoryItem historyItem) {
        item = historyItem;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Each index must match the FIELDS entry of the same name and type; reordering FIELDS
        // without changing these indexes would write values under the wrong keys or fail the
        // casts.
        writer.writeString(RecentMangaRecord.HistoryItem.FIELDS[0], item.typename);
        writer.writeCustom((ResponseField.CustomTypeField) RecentMangaRecord.HistoryItem.FIELDS[1], item.createdAt);
        writer.writeCustom((ResponseField.CustomTypeField) RecentMangaRecord.HistoryItem.FIELDS[2], item.id);
        writer.writeDouble(RecentMangaRecord.HistoryItem.FIELDS[3], item.lastPageProgress);
        writer.writeDouble(RecentMangaRecord.HistoryItem.FIELDS[4], item.lastProgress);
        writer.writeCustom((ResponseField.CustomTypeField) RecentMangaRecord.HistoryItem.FIELDS[5], item.lastRead);
        writer.writeString(RecentMangaRecord.HistoryItem.FIELDS[6], item.lastReadChapterOID);
        writer.writeInt(RecentMangaRecord.HistoryItem.FIELDS[7], item.lastReadPage);
        writer.writeInt(RecentMangaRecord.HistoryItem.FIELDS[8], item.msid);
        writer.writeString(RecentMangaRecord.HistoryItem.FIELDS[9], item.oid);
        writer.writeCustom((ResponseField.CustomTypeField) RecentMangaRecord.HistoryItem.FIELDS[10], item.readChapters);
        writer.writeInt(RecentMangaRecord.HistoryItem.FIELDS[11], item.showInRecent);
        writer.writeCustom((ResponseField.CustomTypeField) RecentMangaRecord.HistoryItem.FIELDS[12], item.updatedAt);
        writer.writeString(RecentMangaRecord.HistoryItem.FIELDS[13], item.userID);
    }
}
