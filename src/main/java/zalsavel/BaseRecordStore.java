/*
 * Abstract base for a typed record store. Subclasses supply the backing DataStore through
 * createStore and a hook, enqueue, that receives each saved or deleted key. Every public write
 * runs a Runnable task directly on the calling thread against store. store stays null until init
 * is called.
 */
package zalsavel;

import java.util.List;

public abstract class BaseRecordStore<T extends Record2, S extends RecordSpec>
{
    protected Class<T> type;
    protected DataStore store;
    private TaskExecutor taskQueue;
    protected long timestamp;
    
    public BaseRecordStore(final Class<T> type) {
        this.type = type;
        // Runs during construction, before any subclass field initializers, so overrides must not
        // rely on those fields.
        this.initStore();
    }
    
    protected abstract void initStore();
    
    protected abstract ServiceContainer createStore();
    
    public void init() {
        this.store = this.createStore().getApiClient();
        this.taskQueue = new TaskExecutor(2);
    }
    
    protected abstract void enqueue(final KeyValue<T> entry);
    
    public final void saveAsync(final T t) {
        this.putRecord(t, true, false);
    }
    
    public final void deleteById(final String id) {
        this.enqueue(new KeyValue<T>(id, null));
        new LoadByIdTask(this, id).run();
    }
    
    public final void removeByIds(final List<Integer> list) {
        new RemoveByIdsTask(this, list).run();
    }
    
    public final void save(final T t) {
        this.putRecord(t, true, false);
    }
    
    public final void saveAll(final List<T> list) {
        new SaveAllTask(this, list).run();
    }
    
    public final T findById(final String id) {
        return (T)this.store.getById(id, this.type);
    }
    
    private void putRecord(final T t, final boolean b, final boolean b2) {
        this.enqueue(new KeyValue<T>(t.getStringId(), t));
        final Runnable insertTask = new InsertTask(this, t);
        new InsertIfAbsentTask(this, t);
        insertTask.run();
    }
    
    protected void removeById(final String id) {
        // The id must parse as a decimal int: a value such as "abc" makes Integer.valueOf throw
        // NumberFormatException.
        this.store.deleteById(Integer.valueOf(id), this.type);
    }
}
