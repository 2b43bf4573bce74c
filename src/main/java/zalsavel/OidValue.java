/*
 * Abstract AbstractSource subtype carrying one immutable oid string set at construction.
 */
package zalsavel;

public abstract class OidValue extends AbstractSource {
    public final String oid;

    public OidValue(String oid) {
        super();
        this.oid = oid;
    }
}
