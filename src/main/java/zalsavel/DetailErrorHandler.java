/*
 * Stateless RxJava consumer that hands any error to DownloadDetailFragment.ignoreEventError. It
 * holds no fields, so the single shared INSTANCE can serve every subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;
import io.reactivex.functions.Consumer;

public final class DetailErrorHandler implements Consumer {
    public static final DetailErrorHandler INSTANCE = new DetailErrorHandler();

    @Override
    public final void accept(Object error) {
        DownloadDetailFragment.ignoreEventError((Throwable) error);
    }
}
