/*
 * The three states of a load: in progress, succeeded, or failed.
 */
package zalsavel;

public enum LoadState {
    LOADING,
    SUCCESS,
    ERROR;

}
