package zalsavel;

/**
 * Class lookup by name for the app's reflective calls (Class.forName).
 */
public class ClassLookup {
    public static Class<?> lookup(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Class<?> forName(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Class<?> find(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
