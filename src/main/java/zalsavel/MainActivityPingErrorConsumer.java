package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import io.reactivex.functions.Consumer;

/** The ping failed: the loading dialog goes and the More tab stays as it was. */
public final class MainActivityPingErrorConsumer implements Consumer<Throwable> {
    private final MainActivity activity;

    public MainActivityPingErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        activity.dismissLoadingDialog();
    }
}
