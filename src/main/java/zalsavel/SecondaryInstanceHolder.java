package zalsavel;

/**
 * Exposes a public static, mutable instance field that stays null until some code assigns it.
 */
public final class SecondaryInstanceHolder {

    public static SecondaryInstanceHolder instance;

    public SecondaryInstanceHolder() {

    }

}
