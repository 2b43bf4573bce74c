// Stand-in for Play services' flag registry: keeps the flags the app declares; no flag service is reached.
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
  private static final FlagRegistry INSTANCE = new FlagRegistry();

  public final Settings shareableSettings = new Settings();

  public static FlagRegistry getInstance() {
    return INSTANCE;
  }

  public static final class Settings {
    public final List<Flag<?>> flags = new ArrayList<>();
  }
}
