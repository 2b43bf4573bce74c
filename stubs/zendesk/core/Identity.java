// Stand-in for the Zendesk SDK (zendesk.core.Identity): who the support user is.
package zendesk.core;

public interface Identity {
}
