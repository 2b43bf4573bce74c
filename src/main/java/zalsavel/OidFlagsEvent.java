/*
 * OidValue carrying an oid plus two independent flags, all fixed at construction and read through
 * public final fields.
 */
package zalsavel;

public final class OidFlagsEvent extends OidValue {
    public final boolean includeDeleted;
    public final boolean includeHidden;
    public OidFlagsEvent(String oid, boolean includeDeleted, boolean includeHidden) {
        super(oid);
        this.includeDeleted = includeDeleted;
        this.includeHidden = includeHidden;
    }
}
