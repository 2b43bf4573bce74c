/*
 * Sets up Zendesk support, chat and push. init reads the Zendesk URL, app id, client id and chat
 * key from the config store, initializes Zendesk and then Support, sets the JWT identity, and
 * starts chat with its widget disabled. It registers for push only when the account is a guest and
 * the push provider reports no registration. registerPush and unregisterPush both refresh the
 * identity. uploadAttachment and createRequest wrap Support providers in Observables, and fall
 * back to a one-item Observable when Support has no provider.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.widget.ChatWidgetService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.File;

import zendesk.core.JwtIdentity;
import zendesk.core.ProviderStore;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.Support;

public class ZendeskHelper {
    /**
     * Fully qualified class name, shared with the push callbacks so all Zendesk log lines carry
     * one tag.
     */
    static final String TAG = ZendeskHelper.class.getName();

    public static void init(Context context) {
        final RecordMarkerK configStore = AppComponentHolder.instance.appInjector.getConfigStore();
        String url = configStore.getString("zendesk-config-url");
        String appId = configStore.getString("zendesk-config-app-id");
        String clientId = configStore.getString("zendesk-config-client-id");

        // Support is initialized from the Zendesk instance, so Zendesk.init must come first.
        Zendesk.INSTANCE.init(context, url, appId, clientId);
        Support.INSTANCE.init(Zendesk.INSTANCE);

        refreshIdentity();

        ZopimChat.init(configStore.getString("zendesk-config-chat-account-ket"));
        // Disable the chat widget.
        ChatWidgetService.disable();

        ProviderStore zendeskProvider = Zendesk.INSTANCE.provider();
        // Push setup is skipped, instead of throwing, when either provider is null.
        if(zendeskProvider != null && zendeskProvider.pushRegistrationProvider() != null) {
            final UserAccountManager userAccountManager = AppComponentHolder.instance
                    .appInjector.getAppRepositoryManager().accountRepository;

            // register for push if not registered yet
            if(!zendeskProvider.pushRegistrationProvider().isRegisteredForPush()
                    && userAccountManager.isGuest()) {
                registerPush();
            }
        }
    }

    /**
     * Replaces the identity on every call. It uses the configured "zendesk-config-jwt-id" value,
     * or, for a guest account, the value from getUserLocale.
     */
    public static void refreshIdentity() {
        final UserAccountManager userAccountManager = AppComponentHolder.instance
                .appInjector.getAppRepositoryManager().accountRepository;
        final RecordMarkerK configStore = AppComponentHolder.instance.appInjector.getConfigStore();
        String jwtId = configStore.getString("zendesk-config-jwt-id");
        if(userAccountManager.isGuest())
            jwtId = userAccountManager.getUserLocale();
        JwtIdentity jwtUserIdentity = new JwtIdentity(jwtId);
        Zendesk.INSTANCE.setIdentity(jwtUserIdentity);
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is dropped. The identifier
     * is registered by PushRegistrationConsumer on the scheduler set by
     * RxTransformers.getComputationTransformer, and errors go to PushErrorConsumer.
     */
    @SuppressLint("CheckResult")
    public static void registerPush() {
        refreshIdentity();
        final ProviderStore zendeskProvider = Zendesk.INSTANCE.provider();
        if(zendeskProvider != null && zendeskProvider.pushRegistrationProvider() != null) {
            final UserAccountManager userAccountManager = AppComponentHolder.instance
                    .appInjector.getAppRepositoryManager().accountRepository;

            Observable<String> userObservable;
            final String userId = userAccountManager.getUserLocale();

            // A non-null value from getUserLocale becomes "u_" + value, so "abc" gives "u_abc".
            // Otherwise TokenSource is called when the Observable is subscribed, and
            // TokenPrefixFunction adds "t_" to its result.
            if(userId != null) {
                userObservable = Observable.just("u_" + userId);
            } else {
                Observable callableObservable = Observable.fromCallable(new TokenSource());
                TokenPrefixFunction mapper = TokenPrefixFunction.INSTANCE;
                userObservable = callableObservable.map(mapper);
            }

            // Register for push
            userObservable.compose(RxTransformers.<String>getComputationTransformer())
                    .subscribe(new PushRegistrationConsumer(zendeskProvider), PushErrorConsumer.instance,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }

    }

    /**
     * Only logs the unregister outcome; refreshIdentity runs as soon as unregisterDevice returns,
     * without waiting for either callback.
     */
    public static void unregisterPush() {
        final ProviderStore zendeskProvider = Zendesk.INSTANCE.provider();
        if(zendeskProvider != null && zendeskProvider.pushRegistrationProvider() != null) {
            zendeskProvider.pushRegistrationProvider()
                    .unregisterDevice(new ZendeskCallback() {
                        public void onSuccess(Object result) {
                            Logger.createNamed(ZendeskHelper.TAG)
                                    .verbose("Unregister ZenDesk push success");
                        }

                        public void onError(ErrorResponse error) {
                            Logger.createNamed(ZendeskHelper.TAG)
                                    .verbose("Unregister ZenDesk push failed");
                        }
                    });
        }
        refreshIdentity();
    }

    /**
     * With no Support provider, this returns a one-item Observable and never reads the file;
     * otherwise ZendeskAttachmentUploader runs the upload on each subscription.
     */
    public static Observable<String> uploadAttachment(String name, File file) {
        final zendesk.support.ProviderStore store = Support.INSTANCE.provider();
        if(store == null)
            return Observable.just("");
        return Observable.create(
                new ZendeskAttachmentUploader(store.uploadProvider(), name, file));
    }

    /**
     * Same fallback as uploadAttachment; otherwise ZendeskRequestCreator sends the request on each
     * subscription.
     */
    public static Observable<String> createRequest(CreateRequest request) {
        final zendesk.support.ProviderStore store = Support.INSTANCE.provider();
        if(store == null)
            return Observable.just("");
        return Observable.create(
                new ZendeskRequestCreator(store.requestProvider(), request));
    }
}
