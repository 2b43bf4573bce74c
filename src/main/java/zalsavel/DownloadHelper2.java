/*
 * Starts the download preparation flow for a manga. Restrict mode and account state decide whether
 * it shows a sign-in prompt, opens the cloud account screen or loads download data. The data path
 * wraps DownloadDataSubscriber in an Observable and ties it to the activity lifecycle when the
 * context is a BaseActivity. It then applies the shared computation transformer and hands results
 * to PrepareDataConsumer and errors to PrepareErrorConsumer. The four store fields are read from
 * the app's repository manager when the instance is built, and DownloadDataSubscriber reads them
 * from there.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import android.support.v7.app.AlertDialog;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.io.Serializable;

public final class DownloadHelper2 {
    UserAccountManager accountService = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;

    CursorQueryApi downloadStore = AppComponentHolder.instance.appInjector.getAppRepositoryManager().downloadRepository;

    MangaDatabase mangaStore = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;

    WallpaperStore downloadSettings = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;

    private static DownloadHelper2 instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so the store
     * fields are captured only once.
     */
    public static DownloadHelper2 getInstance() {
        if (null == instance) {
            instance = new DownloadHelper2();
        }
        return instance;
    }

    static final Logger log = Logger.createLogger().tag("Download_Helper").reset();

    public void startDownload(final Context context, final int primaryId, final int secondaryId,
            final Runnable runnable, final boolean flag, final int extraId, final String title,
            final String message) {
        DialogInterface.OnClickListener onClickListener;
        boolean isActivity;
        Observable observable;
        // In restrict mode the method returns without any dialog, screen or callback, so runnable
        // is never run.
        if (!Workspace.getInstance().isRestrictMode()) {
            // When isGuest() returns false, a dialog opens whose Continue button starts
            // MRCloudReactNativeActivity through OpenCloudClickListener; Cancel has no listener
            // and only closes it.
            if (!this.accountService.isGuest()) {

                AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
                builder.setTitle(builder.getContext().getText(R.string.download_error_No_account_title));
                builder.setMessage(builder.getContext().getText(R.string.no_account_download_error_message));
                onClickListener = new OpenCloudClickListener(context);
                builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), onClickListener);
                builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
                builder.show();
            } else if (this.accountService.isEmailVerified()) {
                observable = Observable.create(new DownloadDataSubscriber(this, primaryId, secondaryId));
                isActivity = context instanceof BaseActivity;
                // The loading dialog is shown only for a BaseActivity, which is also the only case
                // where both consumers dismiss it and restore orientation.
                if (isActivity) {
                    observable = Observable.wrap(ObjectHelper.requireNonNull(
                            RxLifecycleAndroid.bindActivity(((BaseActivity) context).lifecycle()),
                            "composer is null").apply(observable));
                    ((BaseActivity) context).showLoadingDialog(-1, R.string.common_Loading);
                }

                // The computation transformer is applied after the lifecycle binding, so it wraps
                // the already bound stream.
                observable = Observable.wrap(ObjectHelper.requireNonNull(
                        RxTransformers.getComputationTransformer(),
                        "composer is null").apply(observable));
                observable.subscribe(new PrepareDataConsumer(this, context, runnable, flag, extraId, title, message),
                        new PrepareErrorConsumer(this, context, primaryId, secondaryId, runnable, flag),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
            } else {
                // This cast requires context to be a BaseActivity, otherwise it throws
                // ClassCastException. The cloud screen opens with an empty extras bundle.
                Context activity = (BaseActivity) context;
                Serializable[] extras = new Serializable[0];
                Intent intent = new Intent(activity, MRCloudReactNativeActivity.class);
                intent.putExtras(BundleUtils.toBundle(extras));
                activity.startActivity(intent);
            }
        }
    }
}
