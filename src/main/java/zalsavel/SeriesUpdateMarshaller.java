package zalsavel;

import com.apollographql.apollo.api.InputFieldWriter;
import java.io.IOException;

public final class SeriesUpdateMarshaller implements Writer {
    final SeriesUpdate series;

    public SeriesUpdateMarshaller(SeriesUpdate seriesUpdate) {
        this.series = seriesUpdate;
    }

    @Override
    public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
        if (this.series.lastUpdated.fromCache) {
            inputFieldWriter.writeCustom("lastUpdated", ScalarType.AWSDATETIME, this.series.lastUpdated.value);
        }
        // msid and oid are written every time; lastUpdated and updatedChapters only when fromCache
        // is set.
        inputFieldWriter.writeInt("msid", Integer.valueOf(this.series.msid));
        inputFieldWriter.writeString("oid", this.series.oid);
        if (this.series.updatedChapters.fromCache) {
            inputFieldWriter.writeCustom("updatedChapters", ScalarType.AWSJSON, this.series.updatedChapters.value);
        }
    }
}
