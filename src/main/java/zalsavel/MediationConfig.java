/*
 * Plain mediation configuration holder: three string lists that the constructor creates empty,
 * plus token, label, title and app key strings that start null.
 */
package zalsavel;

import java.util.ArrayList;

public final class MediationConfig {
    public ArrayList<String> instanceIds;
    public ArrayList<String> networkNames;
    public ArrayList<String> eventNames;
    public String token;
    public String label;
    public String title;
    public String appKey;

    public MediationConfig() {
        instanceIds = new ArrayList<>();
        networkNames = new ArrayList<>();
        eventNames = new ArrayList<>();
    }

}
