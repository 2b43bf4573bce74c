/*
 * Declares a single no-argument callback, execute, that implementers run to perform an action.
 */
package zalsavel;

public interface AdAction {

    void execute();

}
