/*
 * OidValue subtype that adds nothing and carries only the oid string.
 */
package zalsavel;

public final class OidEventG extends OidValue {
    public OidEventG(String oid) {
        super(oid);
    }
}
