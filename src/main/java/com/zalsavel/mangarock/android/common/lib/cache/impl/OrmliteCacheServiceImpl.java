/*
 * Implements DataStore by reading and writing Storable objects through ORMLite DAOs taken from an
 * injected DatabaseHelper. getInstance lazily builds one shared instance, and construction injects
 * the helper before opening the writable SQLiteDatabase that the transaction-based writers use.
 * Each read or write picks its DAO by class, and for collections by the first element's runtime
 * class. Most methods catch SQLException, log its message and return null, zero or nothing, while
 * createOrUpdateAll rethrows instead. Bulk writes are grouped as one batch task, chunks of 500, or
 * SQLite transactions of 2000.
 */
package com.zalsavel.mangarock.android.common.lib.cache.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.j256.ormlite.field.DatabaseField;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import zalsavel.DataStore;
import zalsavel.Storable;
import zalsavel.DatabaseHelper;
import zalsavel.AppComponentHolder3;
import zalsavel.Logger;

public class OrmliteCacheServiceImpl implements DataStore {
    /**
     * The catch blocks report failures through this logger at wtf level, passing only the
     * exception message.
     */
    protected static final Logger logger = Logger.createLogger().tag("ObjectCacheService").reset();

    private static OrmliteCacheServiceImpl instance;

    /**
     * Lazily creates the shared instance on the first call; synchronized so concurrent first calls
     * cannot each build one, which would run injection and open the database twice.
     */
    public static synchronized OrmliteCacheServiceImpl getInstance() {

        if (instance == null) {
            instance = new OrmliteCacheServiceImpl();
        }

        return instance;

    }

    @Inject
    public DatabaseHelper dbHelper;
    /**
     * Writable handle taken in the constructor; only createEntities and createOrUpdate drive
     * transactions on it directly, and the other methods go through ORMLite DAOs.
     */
    protected SQLiteDatabase database;

    public OrmliteCacheServiceImpl() {

        // Injection must run first because dbHelper is only set by it. The injector in
        // AppComponentHolder3 must already exist.
        AppComponentHolder3.instance.viewComponent.injectCacheService(this);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Returns rows of clazz whose column fieldName equals value, using a where().eq query; the
     * result is null if the DAO lookup or the query throws SQLException.
     */
    @Override
    public final <T1, T2 extends Storable> List<T2> queryByField(final T1 value, final Class<T2> clazz,
                                                                 final String fieldName) {
        List<T2> result = null;

        try {

            Dao<T2, ?> dao = dbHelper.getDao(clazz);

            result = dao.queryBuilder().where().eq(fieldName, value).query();

        } catch (SQLException e) {

            logger.wtf(e.getMessage());

        }

        return result;
    }


    /**
     * Looks up one row by primary key through queryForId; the result is null both when no row
     * matches and after a logged SQLException, so callers cannot tell the two apart.
     */
    @Override
    public final <T extends Storable> T getById(final Object id, Class<T> clazz) {
        T result = null;

        try {
            Dao<T, Object> dao = dbHelper.getDao(clazz);
            result = dao.queryForId(id);
        } catch (SQLException e) {
            logger.wtf(e.getMessage());

        }
        return result;
    }


    /**
     * Loads every row of the table for clazz; the result is null, not an empty list, after a
     * logged SQLException.
     */
    @Override
    public final <T extends Storable> List<T> getAll(Class<T> clazz) {
        List<T> result = null;

        try {
            result = dbHelper.getDao(clazz).queryForAll();
        } catch (SQLException e) {
            logger.wtf(e.getMessage());

        }
        return result;
    }

    /**
     * Fetches all rows whose primary key is in ids with a single IN query, taking the key column
     * from reflection rather than from the DAO.
     */
    @Override
    public final <T extends Storable> List<T> getByIds(final Collection ids, final Class<T> clazz) {
        List<T> results = null;
        try {
            final Dao<T, ?> dao = dbHelper.getDao(clazz);

            // column name of the field annotated as id, empty if there is none
            String primaryKeyColName = "";
            // getDeclaredFields covers only fields declared on clazz itself, not inherited ones;
            // the first field whose DatabaseField has id set supplies the column name.
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                DatabaseField dbField = field.getAnnotation(DatabaseField.class);
                if (dbField != null && dbField.id()) {
                    primaryKeyColName = dbField.columnName();
                    break;
                }
            }
            return dao.queryBuilder().where().in(primaryKeyColName, ids).query();
        } catch (SQLException e) {
            logger.wtf(e.getMessage());
        }
        return results;
    }


    /**
     * Deletes one row by key; SQL failures are logged and not rethrown.
     */
    @Override
    public final <T extends Storable> void deleteById(final Object id, final Class<T> clazz) {
        try {

            Dao<T, Object> dao = dbHelper.getDao(clazz);
            dao.deleteById(id);
        } catch (SQLException e) {

            logger.wtf(e.getMessage());

        }
    }

    /**
     * Empties the table for clazz through TableUtils.clearTable on the DAO's connection source,
     * keeping the table itself.
     */
    @Override
    public final <T extends Storable> void deleteAll(final Class<T> clazz) {
        try {
            TableUtils.clearTable(dbHelper.getDao(clazz).getConnectionSource(), clazz);
        } catch (SQLException e) {
            logger.wtf(e.getMessage());
        }
    }

    @Override
    public final <T extends Storable> void deleteByIds(final Collection ids, final Class<T> clazz) {
        if (ids != null && ids.size() > 0) {
            try {
                final Dao<T, Object> dao = dbHelper.getDao(clazz);
                // All deletes run inside one callBatchTasks call; a failure part way through is
                // logged and not rethrown, so callers get no signal.
                dao.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (Object id : ids) {
                            dao.deleteById(id);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                logger.wtf(e.getMessage());
            } catch (Exception e) {
                logger.wtf(e.getMessage());
            }
        }
    }

    /**
     * Deletes entities in chunks of 500 and returns the sum of the row counts ORMLite reports;
     * every element is handled by the DAO for the first element's class. Example: 1,234 entities
     * give sublists [0,500), [500,1000) and [1000,1234), three delete calls; if the third throws,
     * the count from the first two is returned. Null or empty input returns 0.
     */
    public final <T extends Storable> int deleteEntities(final List<T> entities) {
        int affectedRows = 0;
        if (entities != null && entities.size() > 0) {
            try {
                T e1 = entities.iterator().next();
                Class<T> clazz = (Class<T>) e1.getClass();
                final Dao<T, ?> dao = dbHelper.getDao(clazz);
                int total = entities.size();
                for (int i = 0; i < total; i += 500) {
                    List<T> batch = entities.subList(i, Math.min(i + 500, total));
                    int result = dao.delete(batch);
                    affectedRows += result;
                }
            } catch (SQLException e) {
                logger.wtf(e.getMessage());
            } catch (Exception e) {
                logger.wtf(e.getMessage());
            }
        }
        return affectedRows;
    }

    @Override
    public final <T extends Storable> boolean isMapped(final Class<T> clazz) {
        return dbHelper.isMapped(clazz);
    }

    /**
     * Writes every item in one callBatchTasks call, choosing the DAO by the first item's class.
     * After logging, it rethrows any failure wrapped in RuntimeException, so callers see the
     * error.
     */
    @Override
    public final <T extends Storable> void createOrUpdateAll(final Collection<T> items) {
        if (items != null && items.size() > 0) {
            try {
                T e1 = items.iterator().next();
                Class<T> clazz = (Class<T>) e1.getClass();
                final Dao<T, ?> dao = dbHelper.getDao(clazz);
                dao.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (T item : items) {
                            dao.createOrUpdate(item);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                logger.wtf(e.getMessage());
                throw new RuntimeException(e);
            } catch (Exception e) {
                logger.wtf(e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Does the same create-or-update as createOrUpdateAll, but as separate batch tasks of 500 with
     * failures logged and swallowed. Example: 1,100 entities run as tasks of 500, 500 and 100; if
     * the third fails, the first two tasks have already finished.
     */
    public final <T extends Storable> void createOrUpdateEntities(final List<T> entities) {
        if (entities != null && entities.size() > 0) {

            try {
                T e1 = entities.iterator().next();
                Class<T> clazz = (Class<T>) e1.getClass();
                final Dao<T, ?> dao = dbHelper.getDao(clazz);
                int total = entities.size();
                for (int i = 0; i < total; i += 500) {
                    List<T> batch = entities.subList(i, Math.min(i + 500, total));
                    dao.callBatchTasks(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            for (T entity : batch) {
                                dao.createOrUpdate(entity);
                            }
                            return null;
                        }
                    });
                }
            } catch (SQLException e) {
                logger.wtf(e.getMessage());
            } catch (Exception e) {
                logger.wtf(e.getMessage());
            }

        }
    }

    /**
     * Inserts with dao.create, which does not update existing rows, in chunks of 2000, each in its
     * own SQLite transaction on the shared database. Example: 4,500 entities make transactions of
     * 2000, 2000 and 500; if the last fails, the first 4,000 rows stay committed.
     */
    @Override
    public final <T extends Storable> void createEntities(final List<T> entities) {
        if (entities != null && entities.size() > 0) {
            // Declared outside the try so the catch below can include it in the log message.
            Class<T> clazz = null;
            try {
                T e1 = entities.iterator().next();
                clazz = (Class<T>) e1.getClass();
                final Dao<T, ?> dao = dbHelper.getDao(clazz);
                int total = entities.size();
                for (int i = 0; i < total; i += 2000) {
                    List<T> batch = entities.subList(i, Math.min(i + 2000, total));
                    database.beginTransaction();
                    try {
                        for (T entity : batch) {
                            dao.create(entity);
                        }
                        // Reached only when every create in the chunk succeeded; otherwise
                        // endTransaction in the finally rolls the chunk back, and the exception
                        // leaves the loop, so later chunks are skipped.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            } catch (SQLException e) {
                logger.wtf(String.format("Error happened with createEntities transaction. Entity: %s, size: %d",
                        clazz, entities.size()));
                logger.wtf(e.getMessage());
            } catch (Exception e) {
                logger.wtf(e.getMessage());
            }
        }
    }

    @Override
    public final <T extends Storable> void createOrUpdate(final T item) {
        try {
            // A null item throws NullPointerException here, because only SQLException is caught.
            // The database is held before the DAO's lock, in the order the batch writers take them.
            database.beginTransaction();
            try {
                dbHelper.getDao((Class<T>) item.getClass()).createOrUpdate(item);
                // Marks the write successful so endTransaction commits it; if createOrUpdate
                // throws, the finally block rolls it back and the SQLException is logged.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (SQLException e) {
            logger.wtf(e.getMessage());
        }
    }

    /**
     * Updates one row by its id with no explicit transaction; SQL failures are logged, and a null
     * item throws NullPointerException from getClass.
     */
    @Override
    public final <T extends Storable> void update(final T item) {
        try {
            dbHelper.getDao((Class<T>) item.getClass()).update(item);
        } catch (SQLException e) {
            logger.wtf(e.getMessage());
        }
    }

    /**
     * Updates each item inside one callBatchTasks call using the DAO for the first item's class;
     * errors are logged and swallowed, and null or empty input is ignored.
     */
    @Override
    public final <T extends Storable> void updateAll(final Collection<T> items) {
        if (items != null && items.size() > 0) {
            try {
                T e1 = items.iterator().next();
                Class<T> clazz = (Class<T>) e1.getClass();
                final Dao<T, ?> dao = dbHelper.getDao(clazz);
                dao.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (T item : items) {
                            dao.update(item);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                logger.wtf(e.getMessage());
            } catch (Exception e) {
                logger.wtf(e.getMessage());
            }

        }
    }

    /**
     * Exposes the helper's DAO directly; unlike the other data methods, it lets SQLException reach
     * the caller.
     */
    public final <T extends Storable> Dao<T, Object> getDao(Class<T> clazz) throws SQLException {
        return dbHelper.getDao(clazz);
    }
}
