package zalsavel;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import java.io.IOException;

/**
 * One read chapter of the read-chapters mutations: its oid and, when set, when it was read.
 */
public final class ChapterInput {
    final String oid;
    final ValueHolder2<String> updatedAt;

    public ChapterInput(String oid, ValueHolder2<String> updatedAt) {
        this.oid = oid;
        this.updatedAt = updatedAt;
    }

    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("oid", oid);
                // updatedAt goes out only when it was set.
                if (updatedAt.fromCache) {
                    writer.writeString("updatedAt", updatedAt.value);
                }
            }
        };
    }

    public static final class Builder {
        public String oid;
        public ValueHolder2<String> updatedAt = new ValueHolder2<>(null, false);
    }
}
