/*
 * Value key that pairs a class with a name and compares both fields with null-safe equality.
 */
package zalsavel;

public final class TypeNameKey {

    final Class<?> type;
    final String name;

    public TypeNameKey(Class<?> type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        TypeNameKey other = (TypeNameKey) obj;
        if (type == null) {
            if (other.type != null) return false;
        } else if (!type.equals(other.type)) return false;
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme with null counted as 0; with both fields null the
        // result is 31 * (31 * 1 + 0) + 0 = 961.
        int result = 1;
        result = 31 * result + (type == null ? 0 : type.hashCode());
        return 31 * result + (name == null ? 0 : name.hashCode());
    }
}
