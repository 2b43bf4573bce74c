package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

public final class BootstrapErrorConsumer2 implements Consumer2
{
    private final BootstrapActivity activity;

    public BootstrapErrorConsumer2(BootstrapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object throwable)
    {
        // Passes startup failures to the activity; the value must be a Throwable.
        BootstrapActivity.onStartupError(activity, (Throwable) throwable);
    }
}
