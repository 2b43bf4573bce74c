/*
 * Dagger members injector that sets an EventBusBroadcaster's event bus from a provider, calling
 * get at every injection. Instances are made only through create.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.EventBusBroadcaster;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class EventBusBroadcasterInjector implements MembersInjector {
    private final Provider<EventBus> eventBusProvider;

    @Override
    public final void injectMembers(Object MemberInjector) {
        EventBusBroadcaster eventBusBroadcaster = (EventBusBroadcaster) MemberInjector;
        // Casting null succeeds, so this check still catches a null target.
        if (eventBusBroadcaster == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        eventBusBroadcaster.mEventBus = this.eventBusProvider.get();
    }

    private EventBusBroadcasterInjector(Provider<EventBus> eventBusProvider) {
        // Checked only when assertions are enabled. Without them a null provider fails at the
        // first injection instead.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<EventBusBroadcaster> create(Provider<EventBus> eventBusProvider) {
        return new EventBusBroadcasterInjector(eventBusProvider);
    }
}
