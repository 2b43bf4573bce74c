package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

public final class BootstrapBooleanStaticConsumer implements ValueConsumer {
    /**
     * Holds no activity, so one shared INSTANCE passes each Boolean to ignoreResult.
     */
    public static final BootstrapBooleanStaticConsumer INSTANCE = new BootstrapBooleanStaticConsumer();

    @Override
    public final void accept(Object obj) {
        BootstrapActivity.ignoreResult((Boolean) obj);
    }
}
