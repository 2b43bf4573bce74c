/*
 * Record whose string id is its int field in decimal, 0 by default.
 */
package zalsavel;

public class IntIdEntity extends Record2 {

    private int numericId;

    @Override
    public String getStringId() {
        return "" + numericId;
    }

}
