package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import io.reactivex.functions.Consumer;

/** The user answered the ping: the loading dialog goes and the More tab shows the fresh account. */
public final class MainActivityPingConsumer implements Consumer<Boolean> {
    private final MainActivity activity;

    public MainActivityPingConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean pinged) {
        activity.dismissLoadingDialog();
        MainActivity.refreshMoreTab(activity);
    }
}
