/*
 * Record whose string id is its stored string field, null until assigned.
 */
package zalsavel;

public class StringIdEntity extends Record2 {

    private String stringId;

    @Override
    public String getStringId() {
        return stringId;
    }

}
