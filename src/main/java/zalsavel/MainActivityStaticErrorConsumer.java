package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityStaticErrorConsumer implements ccd {
    /**
     * Stateless shared instance. It holds no activity, so one object can serve every subscription.
     */
    public static final MainActivityStaticErrorConsumer INSTANCE = new MainActivityStaticErrorConsumer();

    @Override
    public final void accept(Object value) {
        MainActivity.logError((Throwable) value);
    }
}
