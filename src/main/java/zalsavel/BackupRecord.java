/*
 * Serializable record made only of public mutable fields: start and end indexes, a page number,
 * lists of page names and page indexes, and several text fields. The constructor sets nine of the
 * twelve fields. Extras, title and subtitle stay null until they are assigned directly.
 */
package zalsavel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class BackupRecord
implements Serializable {
    public int endIndex;
    public Map<String, String> extras;
    public boolean enabled;
    public int pageNumber;
    public ArrayList<String> pageNames;
    public ArrayList<Integer> pageIndexes;
    public String title;
    public String label;
    public String key;
    public int startIndex;
    public String subtitle;
    public String name;

    /**
     * Both lists are stored by reference, so later changes the caller makes to them show through
     * this record.
     */
    public BackupRecord(int startIndex, int endIndex, int pageNumber, String name, String label, String key, boolean enabled, ArrayList<String> pageNames, ArrayList<Integer> pageIndexes) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pageNumber = pageNumber;
        this.name = name;
        this.key = key;
        this.pageNames = pageNames;
        this.pageIndexes = pageIndexes;
        this.label = label;
        this.enabled = enabled;
    }
}
