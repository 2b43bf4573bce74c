/*
 * Receives the manga source list from an Rx stream and forwards it unchanged, with the activity
 * captured at construction, to MainSourceActivity.handleSourceList.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import io.reactivex.functions.Consumer;
import java.util.List;

@SuppressWarnings("unused")
public final class MainSourceListConsumer implements Consumer<List> {

    private final MainSourceActivity activity;

    public MainSourceListConsumer(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List mangaSources) {
        MainSourceActivity.handleSourceList(activity, mangaSources);
    }
}
