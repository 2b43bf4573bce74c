// Stand-in for the Zendesk Support SDK (zendesk.support.CustomField): a ticket field id and its value.
package zendesk.support;

import java.io.Serializable;

public class CustomField implements Serializable {
    private final Long id;
    private final String value;

    public CustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }
}
