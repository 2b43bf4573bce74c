package zalsavel;

import java.util.Collection;
import java.util.List;

/**
 * The app's object cache over the local database (OrmliteCacheServiceImpl): look-ups by id, id
 * list or column value, and batch writes and deletes of Storable records.
 */
public interface DataStore {

    <T1, T2 extends Storable> List<T2> queryByField(T1 value, Class<T2> clazz, String fieldName);

    <T extends Storable> T getById(Object id, Class<T> clazz);

    <T extends Storable> List<T> getAll(Class<T> clazz);

    <T extends Storable> List<T> getByIds(Collection ids, Class<T> clazz);

    <T extends Storable> void deleteById(Object id, Class<T> clazz);

    <T extends Storable> void deleteByIds(Collection ids, Class<T> clazz);
    <T extends Storable> void deleteAll(Class<T> clazz);

    <T extends Storable> boolean isMapped(Class<T> clazz);

    <T extends Storable> void createOrUpdateAll(Collection<T> items);

    <T extends Storable> void createEntities(List<T> entities);

    <T extends Storable> void createOrUpdate(T item);

    <T extends Storable> void update(T item);

    <T extends Storable> void updateAll(Collection<T> items);
}
