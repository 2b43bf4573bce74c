/*
 * Reads Android system properties by reflection on android.os.SystemProperties. The class and its
 * methods are looked up once, when the shared instance is created. If that lookup fails, get
 * returns null for every key.
 */
package zalsavel;

import java.lang.reflect.Method;

public final class SystemProperties
{
  private static final SystemProperties INSTANCE = new SystemProperties(null);
  private Class<?> systemPropertiesClass;
  private Method getMethod;
  private Method getBooleanMethod;

  private SystemProperties(ClassLoader classLoader)
  {
    try
    {
      // The constructor argument is ignored; this class's own loader is used.
      ClassLoader classLoader1 = getClass().getClassLoader();
      systemPropertiesClass = classLoader1.loadClass("android.os.SystemProperties");
      getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
      getBooleanMethod = systemPropertiesClass.getMethod("getBoolean", String.class, Boolean.TYPE);
    } catch (Exception ex) {
    }
  }

  public static SystemProperties getInstance() {
    return INSTANCE;
  }

  public final String get(String key, String defValue)
    throws IllegalArgumentException
  {
    String str = null;

    // The fields are null when reflection failed in the constructor.
    if ((systemPropertiesClass == null) || (getMethod == null))
    {
      return str;
    }

    try {
      // The target argument is ignored for a static method. The default passed is null, so a
      // missing or empty property yields null.
      str = (String)getMethod.invoke(systemPropertiesClass, key, null);
      if ((str == null) || (str.length() == 0))
        str = null;
    }
    catch (IllegalArgumentException ex) {
      // Illegal arguments are rethrown to the caller; every other reflection failure returns null.
      throw ex;
    }
    catch (Exception e) {
    }
    return str;
  }
}
