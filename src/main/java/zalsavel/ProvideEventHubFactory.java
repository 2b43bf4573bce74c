package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import org.greenrobot.eventbus.EventBus;
import javax.inject.Provider;

/**
 * Supplies EventBus from MiscModule.provideEventBus on every get() call, with no caching of its own.
 */
public final class ProvideEventHubFactory implements Provider<EventBus> {
  private final MiscModule module;

  @Override
  public EventBus get() {
    EventBus result = module.provideEventBus();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideEventHubFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<EventBus> create(MiscModule module) {
    return new ProvideEventHubFactory(module);
  }
}
