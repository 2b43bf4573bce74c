/*
 * Inserts WorkName rows into the WorkName table through a prepared insertion adapter, inside a
 * write transaction on the work database. The statement's OR IGNORE clause skips a row that would
 * break a table constraint, so it is not an error.
 */
package zalsavel;

public final class WorkNameDaoImpl implements WorkNameDao
{
    private final WorkDatabase database;
    private final EntityInsertionAdapter insertWorkNameStatement;
    
    public WorkNameDaoImpl(final WorkDatabase database) {
        this.database = database;
        this.insertWorkNameStatement = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
                final WorkName workName = (WorkName)o;
                // id binds to column name and tableName binds to work_spec_id, following the
                // column order of the insert query; a null field binds as SQL NULL.
                final String id = workName.id;
                if (id == null) {
                    supportSQLiteStatement.bindNull(1);
                }
                else {
                    supportSQLiteStatement.bindString(1, id);
                }
                final String tableName = workName.tableName;
                if (tableName == null) {
                    supportSQLiteStatement.bindNull(2);
                }
                else {
                    supportSQLiteStatement.bindString(2, tableName);
                }
            }
            
            @Override
            public final String getInsertQuery() {
                return "INSERT OR IGNORE INTO `WorkName`(`name`,`work_spec_id`) VALUES (?,?)";
            }
        };
    }
    
    @Override
    public final void insert(final WorkName workName) {
        final WorkDatabase database = this.database;
        // The main-thread check comes before the writable database is opened.
        database.assertNotMainThread();
        final DatabaseConnection writableDatabase = database.openHelper.getWritableDatabase();
        database.invalidationTracker.attachDatabase(writableDatabase);
        writableDatabase.beginTransaction();
        try {
            this.insertWorkNameStatement.insert(workName);
            // The transaction is marked successful only after insert returns; endTransaction runs
            // in finally whether or not insert threw.
            this.database.openHelper.getWritableDatabase().setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
}
