/*
 * Gives out stable numeric ids: each distinct identity string gets the next counter value the
 * first time it is seen, and the same id on every later call.
 */
package zalsavel;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class IdGenerator {

    public final long getIdForIdentity(String identity) {
        Intrinsics.checkParameterIsNotNull(identity, "identity");
        if (this.idsByIdentity.containsKey(identity)) {
            Object storedId = this.idsByIdentity.get(identity);
            if (storedId == null) {
                Intrinsics.throwNpe();
            }

            return ((Number) storedId).longValue();
        } else {
            Map<String, Long> ids = (Map) this.idsByIdentity;
            // Pre-increment makes the first id 1: "a" gets 1, "b" gets 2, and "a" asked again
            // returns the stored 1.
            ++this.nextId;
            ids.put(identity, Long.valueOf(this.nextId));
            return this.nextId;
        }
    }

    private final HashMap<String, Long> idsByIdentity = new HashMap<>();
    private long nextId;

    public final long getIdForPair(int c, int index) {
        // The pair (3, 7) becomes the key "3-7".
        String identity = (new StringBuilder()).append(c).append("-").append(index).toString();
        Intrinsics.checkExpressionValueIsNotNull(identity, "StringBuilder().append(c\u2026.append(index).toString()");
        return this.getIdForIdentity(identity);
    }
}
