package zalsavel;

import java.util.Map;

/**
 * One demand source registered with AdsController: its name, server params and the listener of
 * its ad type, with the init status the web view reports (2 success, 3 failure).
 */
final class ListenerHolder {
    final String name;
    final Map<String, String> params;
    final Object listener;
    boolean loaded;
    int priority;
    private int status;

    ListenerHolder(String name, Map<String, String> params, Object listener) {
        this.name = name;
        this.params = params;
        this.listener = listener;
    }

    void setStatus(int status) {
        this.status = status;
    }
}
