/*
 * Four states for a view: shown, hidden, loading, or failed.
 */
package zalsavel;

public enum VisibilityState {
    SHOW,
    HIDE,
    LOADING,
    FAIL;

}
