// Stand-in for the Contentful delivery SDK (com.contentful.java.cda.CDAEntry): one CMS entry, its id and fields.
package com.contentful.java.cda;

import java.util.Map;

public class CDAEntry {
    final String id;
    final Map<String, Object> fields;

    CDAEntry(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }
}
