/*
 * Contract for upgrading an SQLite database with access to a MyBoxStore.
 */
package zalsavel;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseUpgrader {
    void upgrade(SQLiteDatabase database, MyBoxStore myBoxStore);
}
