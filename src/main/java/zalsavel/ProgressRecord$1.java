/*
 * Writes one ProgressRecord into an InputFieldWriter under fixed field names. Each optional field
 * is written only when its holder's fromCache flag is true. The writer method is matched to the
 * holder's type: writeDouble for Double, writeString for String and writeInt for Integer. The
 * record's fields are read when marshal runs, not when this writer is created.
 */
package zalsavel;

import com.apollographql.apollo.api.InputFieldWriter;
import java.io.IOException;

public final class ProgressRecord$1 implements Writer {
    final ProgressRecord record;

    public ProgressRecord$1(ProgressRecord progressRecord) {
        this.record = progressRecord;
    }

    @Override
    public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
        if (this.record.lastPageProgress.fromCache) {
            inputFieldWriter.writeDouble("lastPageProgress", this.record.lastPageProgress.value);
        }
        if (this.record.lastProgress.fromCache) {
            inputFieldWriter.writeDouble("lastProgress", this.record.lastProgress.value);
        }
        if (this.record.lastRead.fromCache) {
            // A date-time string is passed as a custom scalar, so the writer gets the AWSDATETIME
            // mapping, which has typeName "AWSDateTime" and javaType String.
            inputFieldWriter.writeCustom("lastRead", ScalarType.AWSDATETIME, this.record.lastRead.value);
        }
        if (this.record.lastReadChapterOID.fromCache) {
            inputFieldWriter.writeString("lastReadChapterOID", this.record.lastReadChapterOID.value);
        }
        if (this.record.lastReadPage.fromCache) {
            // Integer holders go through writeInt.
            inputFieldWriter.writeInt("lastReadPage", this.record.lastReadPage.value);
        }
        // The oid field has no holder and no flag, so it is written on every call.
        inputFieldWriter.writeString("oid", this.record.oid);
        if (this.record.readChapters.fromCache) {
            inputFieldWriter.writeCustom("readChapters", ScalarType.AWSJSON, this.record.readChapters.value);
        }
        if (this.record.showInRecent.fromCache) {
            inputFieldWriter.writeInt("showInRecent", this.record.showInRecent.value);
        }
    }
}
