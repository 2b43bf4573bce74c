package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

import io.reactivex.functions.Consumer;

/**
 * Stateless shared instance; a failed manual download restart is logged by the activity.
 */
public final class ChapterTaskErrorConsumer implements Consumer {
    public static final ChapterTaskErrorConsumer INSTANCE = new ChapterTaskErrorConsumer();

    @Override
    public final void accept(Object error) {
        TroubleShooterActivity.onManualDownloadError((Throwable) error);
    }
}
