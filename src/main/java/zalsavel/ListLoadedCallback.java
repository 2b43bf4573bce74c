/*
 * Implements UpdateSourceHelper.SourcesUpdateCallback by passing each updated list, with the
 * activity captured at construction, to the static MainSourceActivity.applySourceList.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import java.util.List;

public final class ListLoadedCallback implements UpdateSourceHelper.SourcesUpdateCallback {
    private final MainSourceActivity activity;

    @Override
    public final void onSourcesUpdated(List list) {
        MainSourceActivity.applySourceList(this.activity, list);
    }

    public ListLoadedCallback(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }
}
