/*
 * On subscription, reads the app's internal version code from resources and passes it to getDetail
 * on the MangaApi obtained from AppComponentHolder; the returned object becomes the emitted value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.concurrent.Callable;

final class UpdateCheckCallable implements Callable {
    private final BaseActivity activity;

    public UpdateCheckCallable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() throws Exception {
        return AppComponentHolder.instance.appInjector.getMangaApi().getDetail(this.activity.getResources().getInteger(R.integer.app_internal_version_code));
    }
}
