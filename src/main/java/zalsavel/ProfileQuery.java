package zalsavel;

/**
 * An offer picked on the earn-rocks screen; value names its provider.
 */
public final class ProfileQuery {
    public String value;
}
