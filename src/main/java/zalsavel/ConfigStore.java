package zalsavel;

import android.content.Context;

/**
 * The store ConfigCache creates for a context; written from that caller, which only creates it.
 */
final class ConfigStore {
    ConfigStore(Context context) {
    }
}
