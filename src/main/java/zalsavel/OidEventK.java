/*
 * OidValue subtype that adds nothing beyond the oid string.
 */
package zalsavel;

public final class OidEventK extends OidValue {
    public OidEventK(String oid) {
        super(oid);
    }
}
