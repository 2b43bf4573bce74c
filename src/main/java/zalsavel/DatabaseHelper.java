/*
 * Abstract ORMLite SQLite helper whose subclasses answer isMapped for a given class.
 */
package zalsavel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public abstract class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public abstract boolean isMapped(Class<?> cls);

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        // Only context and databaseName are forwarded; the superclass always receives a null
        // cursor factory and version 21.
        super(context, databaseName, null, 21);
    }
}
