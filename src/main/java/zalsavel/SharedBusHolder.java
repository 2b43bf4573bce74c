package zalsavel;

public final class SharedBusHolder
{
   /**
    * A single Bus is created at class load and shared by every caller.
    */
   private static final Bus instance = new Bus();

    public static Bus getInstance() {
        return instance;
    }
}
