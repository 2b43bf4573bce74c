/*
 * Writes a Data record back through Apollo's ResponseWriter, one field per entry of Data.FIELDS.
 * Each value goes through the writer method matching how that entry was declared: string, int,
 * double or custom scalar. The order is the same one that Data.DataMapper.fromResponse uses to
 * read the fields, so the two stay symmetric.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;
import zalsavel.UpdateOtherSourceUserReadingHistoryReadChaptersMutation.Data;

final class FieldsWriter implements ResponseFieldMarshaller {
    final Data data;

    FieldsWriter(Data data) {
        this.data = data;
    }

    @Override
    public final void marshal(ResponseWriter responseWriter) {
        // Indexes must line up with Data.FIELDS. For example, index 2 is "id" and index 13 is
        // "userID".
        responseWriter.writeString(Data.FIELDS[0], this.data.__typename);
        // The cast holds only because FIELDS[1] was built with forCustomType. Changing that
        // entry's kind would make this throw ClassCastException.
        responseWriter.writeCustom((ResponseField.CustomTypeField) Data.FIELDS[1], this.data.createdAt);
        responseWriter.writeCustom((ResponseField.CustomTypeField) Data.FIELDS[2], this.data.id);
        responseWriter.writeDouble(Data.FIELDS[3], this.data.lastPageProgress);
        responseWriter.writeDouble(Data.FIELDS[4], this.data.lastProgress);
        responseWriter.writeCustom((ResponseField.CustomTypeField) Data.FIELDS[5], this.data.lastRead);
        responseWriter.writeString(Data.FIELDS[6], this.data.lastReadChapterOID);
        responseWriter.writeInt(Data.FIELDS[7], this.data.lastReadPage);
        responseWriter.writeInt(Data.FIELDS[8], this.data.msid);
        responseWriter.writeString(Data.FIELDS[9], this.data.oid);
        responseWriter.writeCustom((ResponseField.CustomTypeField) Data.FIELDS[10], this.data.readChapters);
        responseWriter.writeInt(Data.FIELDS[11], this.data.showInRecent);
        responseWriter.writeCustom((ResponseField.CustomTypeField) Data.FIELDS[12], this.data.updatedAt);
        responseWriter.writeString(Data.FIELDS[13], this.data.userID);
    }
}
