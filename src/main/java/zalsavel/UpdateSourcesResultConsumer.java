/*
 * Receives the freshly fetched source list. When both it and the previously loaded list are
 * non-empty, it logs the new size, notifies the callback and shows the change dialogs. If either
 * list is null or empty nothing happens, not even the callback.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.functions.Consumer;
import java.util.List;

final class UpdateSourcesResultConsumer implements Consumer {
    private final UpdateSourceHelper helper;

    private final List sources;

    private final UpdateSourceHelper.SourcesUpdateCallback callback;

    private final BaseActivity activity;

    public UpdateSourcesResultConsumer(UpdateSourceHelper helper, List sources,
            UpdateSourceHelper.SourcesUpdateCallback callback, BaseActivity activity) {
        this.helper = helper;
        this.sources = sources;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        List newSources = (List) o;
        if (sources != null && !sources.isEmpty() && newSources != null && !newSources.isEmpty()) {
            UpdateSourceHelper.log
                    .warn("update_sources " + newSources.size() + " sources.", new Object[0]);
            // The callback, which may be null, sees the new list before showSourceChangeDialogs
            // opens any dialog or screen.
            if (callback != null) {
                callback.onSourcesUpdated(newSources);
            }

            helper.showSourceChangeDialogs(activity, sources, newSources);
        }
    }
}
