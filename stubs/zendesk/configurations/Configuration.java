// Stand-in for the Zendesk Support SDK (zendesk.configurations.Configuration): settings of one support screen,
// handed from screen to screen in intents.
package zendesk.configurations;

import java.io.Serializable;

public interface Configuration extends Serializable {
}
