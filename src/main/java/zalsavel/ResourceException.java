/*
 * Unchecked exception with only the default constructor, so it carries no message or cause.
 */
package zalsavel;

public final class ResourceException extends RuntimeException {
    private static final long serialVersionUID = -6760181416658938878L;
}
