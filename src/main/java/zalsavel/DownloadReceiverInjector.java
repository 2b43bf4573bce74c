/*
 * Dagger members injector for DownloadReceiver. injectMembers fills the receiver's broadcast
 * handler, notifier and event bus fields, calling get on each of the three providers at every
 * injection. Instances are made only through create.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class DownloadReceiverInjector implements MembersInjector {
    private final Provider<ActivityNavigator> handlerProvider;
    private final Provider<DownloadNotifier> notifierProvider;
    private final Provider<EventBus> busProvider;

    @Override
    public final void injectMembers(Object MemberInjector) {
        DownloadReceiver receiver = (DownloadReceiver) MemberInjector;
        if (receiver == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        receiver.mDownloadBroadcastHandler = handlerProvider.get();
        receiver.mDownloadNotifier = notifierProvider.get();
        receiver.mEventBus = busProvider.get();
    }

    /**
     * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
     * fails later, when injectMembers calls get on it.
     */
    private DownloadReceiverInjector(Provider<ActivityNavigator> mDownloadBroadcastHandlerProvider,
                                     Provider<DownloadNotifier> mDownloadNotifierProvider,
                                     Provider<EventBus> mEventBusProvider) {
        assert mDownloadBroadcastHandlerProvider != null;
        this.handlerProvider = mDownloadBroadcastHandlerProvider;
        assert mDownloadNotifierProvider != null;
        this.notifierProvider= mDownloadNotifierProvider;
        assert mEventBusProvider != null;
        this.busProvider = mEventBusProvider;
    }

    /**
     * Returns the raw implementation under the typed DownloadReceiver interface.
     */
    public static MembersInjector<DownloadReceiver> create(Provider<ActivityNavigator> mDownloadBroadcastHandlerProvider,
                                                           Provider<DownloadNotifier> mDownloadNotifierProvider,
                                                           Provider<EventBus> mEventBusProvider) {
        return new DownloadReceiverInjector(mDownloadBroadcastHandlerProvider, mDownloadNotifierProvider, mEventBusProvider);
    }
}
