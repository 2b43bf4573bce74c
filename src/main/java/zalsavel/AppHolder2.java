/*
 * Holds one process-wide Application reference in a mutable static field.
 */
package zalsavel;

import android.app.Application;

public final class AppHolder2 {

    public static Application application;

}
