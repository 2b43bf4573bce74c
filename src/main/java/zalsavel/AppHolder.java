/*
 * Static slot for the Application object; it stays null until a caller assigns it.
 */
package zalsavel;

import android.app.Application;

public final class AppHolder {
    public static Application application;
}
