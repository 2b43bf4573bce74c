package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityBooleanConsumer implements ccd {
    private final MainActivity activity;

    public MainActivityBooleanConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A non-Boolean value throws ClassCastException before refreshBadge runs.
        MainActivity.refreshBadge(this.activity, (Boolean) value);
    }
}
