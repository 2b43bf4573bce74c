package zalsavel;

import android.content.Context;

/**
 * The fetcher ConfigCache creates for a context; written from that caller, which only creates it.
 */
final class ConfigFetcher {
    ConfigFetcher(Context context) {
    }
}
