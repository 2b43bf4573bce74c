package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class ThrowableConsumer7 implements Consumer2
{
    private final BaseActivity activity;
    private final boolean flag;

    public ThrowableConsumer7(boolean flag, BaseActivity baseactivity)
    {
        this.flag = flag;
        activity = baseactivity;
    }

    public void accept(Object obj)
    {
        MangaAvailabilityDialogs.handleRequestError(flag, activity, (Throwable)obj);
    }
}
