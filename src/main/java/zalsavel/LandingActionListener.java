/*
 * Receives the LandingAction that a tapped landing-row view reports.
 */
package zalsavel;

public interface LandingActionListener {
    void onAction(LandingAction action);
}
