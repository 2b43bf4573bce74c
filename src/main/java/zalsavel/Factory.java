/*
 * Generic creator whose create may throw the checked reflective construction exceptions.
 */
package zalsavel;

import java.lang.reflect.InvocationTargetException;

public interface Factory<T> {
    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
