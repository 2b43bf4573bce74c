package zalsavel;

import java.util.Map;

/**
 * Hears a keyed task's start and outcome (AbstractCallback); written from that caller, with only
 * the members it calls.
 */
public interface TaskListener {
    void onStart(String key, String tag);

    /** Whether the outcome for this key wants extra params built. */
    boolean needsExtraParams(String key);

    void onSuccess(String key, String tag, Map<String, String> extraParams);

    void onFailure(String key, String tag, Exception e, Map<String, String> extraParams);

    void onCancel(String key, String tag, Map<String, String> extraParams);
}
