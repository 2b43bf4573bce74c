/*
 * Pair of two public, mutable fields of one type, with equality and hashing over both fields.
 */
package zalsavel;

import android.support.v4.util.Pair;

public final class MutablePair<T> {
    public T first;
    public T second;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MutablePair)) {
            return false;
        }
        MutablePair p = (MutablePair) o;
        // Null-safe: each field matches if both are the same reference or equals holds.
        return (p.first == this.first || (p.first != null && p.first.equals(this.first))) && (p.second == this.second || (p.second != null && p.second.equals(this.second)));
    }

    @Override
    public final int hashCode() {
        // XOR of both hashes, with null as 0, so ("a","b") and ("b","a") hash alike, and equal
        // fields hash to 0.
        int i = 0;
        int hashCode = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            i = this.second.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        return "Pair{" + String.valueOf(this.first) + " " + String.valueOf(this.second) + "}";
    }
}
