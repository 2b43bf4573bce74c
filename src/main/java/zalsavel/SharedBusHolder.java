package zalsavel;

import org.greenrobot.eventbus.EventBus;

public final class SharedBusHolder
{
   /**
    * A single EventBus is created at class load and shared by every caller.
    */
   private static final EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }
}
