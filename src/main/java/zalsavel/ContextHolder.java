/*
 * Holds an Android Context in a public, reassignable field for passing around.
 */
package zalsavel;

import android.content.Context;

public final class ContextHolder {
    public Context context;
    public ContextHolder(Context context) {
        this.context = context;
    }

}
