/*
 * Key/value pair with a flag, where ArrayList values get special handling when appending or
 * copying.
 */
package zalsavel;

import java.io.Serializable;
import java.util.ArrayList;

public final class Param<T> implements Serializable {
    boolean flag;
    public String key;
    public T value;

    public Param() {
    }

    public Param(String key, T value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Appends the other param's list only when this value is an ArrayList. In that case the other
     * value must also be an ArrayList, or the cast throws.
     */
    public final void appendValues(Param param) {
        if (value instanceof ArrayList) {
            ((ArrayList) value).addAll((ArrayList) param.value);
        }
    }

    public final Param<T> copy() {
        Param param = new Param<>();
        param.key = key;
        // A list value gets a fresh ArrayList, so appending to the copy leaves the source list
        // unchanged. The list elements and any non-list value stay shared.
        if (value instanceof ArrayList) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll((ArrayList) value);
            param.value = arrayList;
        } else {
            param.value = value;
        }
        param.flag = flag;
        return param;
    }
}
