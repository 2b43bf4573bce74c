package zalsavel;

import java.util.ArrayList;

import zendesk.support.CustomField;

/**
 * Holds Zendesk custom fields.
 */
public final class CustomFieldHolder {
    /**
     * Array list of custom fields
     */
    ArrayList<CustomField> customFields = new ArrayList<>();
}
