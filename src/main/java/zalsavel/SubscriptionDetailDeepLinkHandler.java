/*
 * Opens the membership detail web page for subscription detail links. handle passes the link's
 * sender to openSubscriptionDetail, which records the sender and shows a loading dialog on a
 * BaseActivity. It then reads the device id through SubscriptionDetailCallable under a computation
 * transformer, routing the value to ContextStringConsumer and failures to ContextErrorConsumer.
 * openMembershipDetail and showMembershipDetailError each clear the loading state by dismissing
 * the dialog and restoring initOrientation. After that, one opens the page and the other shows a
 * generic error alert.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;

import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import java.io.Serializable;

public final class SubscriptionDetailDeepLinkHandler implements LinkHandler {

    @Override
    public final boolean handle(Context context, String url, String source, Serializable extras) {
        if (UrlUtils2.isSameUrlPath("rofmr://subscriptionDetail", url)) {
            openSubscriptionDetail(context, UrlUtils2.getQueryParam(url, "sender"));
            return true;
        }
        return false;
    }

    @Override
    public final boolean canHandle(String url) {
        return UrlUtils2.isSameUrlPath("rofmr://subscriptionDetail", url);
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extras) {
        // Unlike handle, this wraps the deep link URL itself in CustomWebSupportActivity rather
        // than building the membership page URL.
        return CustomWebSupportActivity.createIntent(context, url);
    }

    @SuppressLint("CheckResult")
    public static void openSubscriptionDetail(Context context, String sender) {
        // Null or empty senders are not tracked.
        if (!(sender == null || "".equals(sender))) {
            DeepLinkTracker.trackSender(sender);
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog(-1, R.string.common_Loading);
        }
        Observable tokenSource = Observable.fromCallable(SubscriptionDetailCallable.INSTANCE);
        // The returned Disposable is not kept, which is what the CheckResult suppression covers.
        tokenSource.compose(RxTransformers.getComputationTransformer())
                .subscribe(new ContextStringConsumer(context), new ContextErrorConsumer(context), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static String getUserToken() {
        return FirebaseAccount.getInstance().getDeviceId();
    }

    static void openMembershipDetail(Context context, String userToken) {
        String shareEndpoint = AppComponentHolder.instance.appInjector.getRecordMarkerL().getString("service-share-endpoint");
        // The token becomes the id query value after the membership/detail path on the share
        // endpoint, with platform fixed to android.
        String url = new StringBuilder().append(shareEndpoint).append("membership/detail?platform=android&id=").append(userToken).toString();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            // The dialog and orientation are touched only while the activity is not finishing, but
            // the web page is started either way.
            if (!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.initOrientation);
            }
        }
        context.startActivity(CustomWebSupportActivity.createIntent(context, url));
    }

    static void showMembershipDetailError(Context context, Throwable error) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.initOrientation);
            }
        }
        DialogHelper.createAlertDialog(context, R.string.error_some_thing_wrong_title,
                R.string.error_some_thing_wrong_message, null).show();
    }

}
