package zalsavel;

/**
 * Marks a screen whose content is a React fragment. No caller goes through it, so it declares
 * nothing.
 */
public interface ReactNavigationHandler {
}
