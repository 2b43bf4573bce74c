/*
 * Pairs a listener with a Handler on a caller-chosen Looper and with a key that identifies the
 * listener by identity and name. The constructor rejects a null listener and a null or empty name.
 * clear() drops the held listener through a volatile write, so other threads see the change, while
 * the key keeps its own reference.
 */
package zalsavel;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

public final class ListenerHolder2<L> {
    private final ListenerHandler handler;
    private volatile L listener;
    private final ListenerKey<L> key;

    final class ListenerHandler extends LooperHandler {
        public ListenerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            boolean z = true;
            // Only messages with what == 1 are accepted. Any other code falls through to
            // IllegalArgumentException.
            if (msg.what != 1) {
                z = false;
            }
            if (z) {
                Object obj = msg.obj;
                return;
            }
            throw new IllegalArgumentException();
        }
    }

    ListenerHolder2(Looper looper, L l, String str) {
        // The handler is created before the argument checks, so a bad listener or name still costs
        // a Handler allocation before the throw.
        this.handler = new ListenerHandler(looper);
        if (l == null) {
            String valueOf = String.valueOf("Listener must not be null");
            throw new NullPointerException(valueOf);
        }
        this.listener = l;
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        // The key captures the listener at construction, so clear() leaves equality and hashing of
        // the key unchanged.
        this.key = new ListenerKey<>(l, str);
    }

    public final ListenerKey<L> getKey() {
        return this.key;
    }

    public final void clear() {
        this.listener = null;
    }

    public static final class ListenerKey<L> {
        private final L listener;
        private final String name;

        ListenerKey(L listener, String name) {
            this.listener = listener;
            this.name = name;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ListenerKey)) {
                    return false;
                }
                ListenerKey listenerKey = (ListenerKey) obj;
                // Listeners are compared with ==, not equals. Two distinct but equal listener
                // objects under the same name give unequal keys.
                if (!(this.listener == listenerKey.listener && this.name.equals(listenerKey.name))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // identityHashCode matches the == test in equals. For example, the same listener under
            // "a" and "b" differs only in the name hash.
            return (System.identityHashCode(this.listener) * 31) + this.name.hashCode();
        }
    }
}
