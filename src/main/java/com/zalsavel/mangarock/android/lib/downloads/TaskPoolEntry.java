/*
 * ORMLite-mapped row of table "TaskPoolEntry", holding a task's persisted, canceled and paused
 * flags, marked deprecated.
 */
package com.zalsavel.mangarock.android.lib.downloads;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.Storable;

@DatabaseTable(tableName = "TaskPoolEntry")
@Deprecated
public class TaskPoolEntry implements Storable {
    /**
     * task_id is the table's primary key.
     */
    @DatabaseField(columnName = "task_id", id = true)
    public long taskId;

    @DatabaseField(columnName = "persisted")
    public boolean persisted;

    @DatabaseField(columnName = "is_canceled")
    public boolean isCanceled;

    @DatabaseField(columnName = "is_paused")
    public boolean isPaused;

}
