package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityErrorConsumer implements ccd {
    private final MainActivity activity;

    public MainActivityErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException before resetBadge runs.
        MainActivity.resetBadge(this.activity, (Throwable) value);
    }
}
