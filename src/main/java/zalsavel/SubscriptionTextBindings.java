/*
 * Static helpers that fill subscription footer TextViews. One sets an email line from the account
 * repository. The other two parse support and terms texts from HTML string resources and route
 * their link clicks to fixed listeners. Each helper needs a non-null TextView and reads strings
 * through that view's context. The two link helpers differ only in the resource and the listener.
 */
package zalsavel;

import android.support.v4.text.HtmlCompat;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import kotlin.jvm.internal.Intrinsics;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public final class SubscriptionTextBindings {
    /**
     * Single shared binder; its methods are static, so the instance holds no state.
     */
    public static final SubscriptionTextBinder instance = new SubscriptionTextBinder();

    public static final class SubscriptionTextBinder {
        private SubscriptionTextBinder() {
        }

        public static void setEmailText(TextView textView) {
            // The Kotlin intrinsic checks throw if the view, the repository manager or its account
            // repository is null.
            Intrinsics.checkParameterIsNotNull(textView, "textView");
            AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
            Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
            UserAccountManager accountRepository = manager.accountRepository;
            Intrinsics.checkExpressionValueIsNotNull(accountRepository, "Injector.getAppComponent\u2026nager().accountRepository");
            // The value comes from getAvatarUrl. When it is null or empty, the view is set to GONE,
            // but the formatted text is still set.
            String email = accountRepository.getAvatarUrl();
            boolean emailMissing = email == null || "".equals(email);
            String string = textView.getContext().getString(R.string.subscription_bottom_email, new Object[]{email});
            textView.setVisibility(emailMissing ? View.GONE : View.VISIBLE);
            textView.setText(string);
        }

        public static void setSupportText(TextView textView) {
            CharSequence fromHtml;
            Intrinsics.checkParameterIsNotNull(textView, "textView");
            String string = textView.getContext().getString(R.string.subscription_bottom_support);
            fromHtml = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY);
            textView.setText(fromHtml);
            // linkifyHtml attaches the library's link movement method to this view and returns the
            // instance that receives the listener, so taps on any link here reach
            // SupportLinkListener.
            BetterLinkMovementMethod linker = BetterLinkMovementMethod.linkifyHtml(new TextView[]{textView});
            // The shared instance must not hold a listener; setOnLinkClickListener throws for it.
            linker.setOnLinkClickListener(SupportLinkListener.instance);
        }

        public static void setTermsText(TextView textView) {
            CharSequence fromHtml;
            Intrinsics.checkParameterIsNotNull(textView, "textView");
            String string = textView.getContext().getString(R.string.subscription_bottom_term);
            fromHtml = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY);
            textView.setText(fromHtml);
            // Same steps as setSupportText, but link taps go to TermsLinkListener, which picks the
            // page from the tapped link's value.
            BetterLinkMovementMethod linker = BetterLinkMovementMethod.linkifyHtml(new TextView[]{textView});
            // The shared instance must not hold a listener; setOnLinkClickListener throws for it.
            linker.setOnLinkClickListener(TermsLinkListener.instance);
        }
    }
}
