package zalsavel;

import org.greenrobot.eventbus.EventBus;

public final class SharedBusHolder
{
   /**
    * The app's default EventBus, shared by every caller: the main screen registers here and takes
    * the launcher's links from the default bus (it removes their sticky events there).
    */
   private static final EventBus instance = EventBus.getDefault();

    public static EventBus getInstance() {
        return instance;
    }
}
