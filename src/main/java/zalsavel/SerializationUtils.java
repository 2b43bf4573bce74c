/*
 * Static helpers that deep-copy objects through Java serialization and look up a value by key in a
 * pair of parallel arrays.
 */
package zalsavel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Objects;

public final class SerializationUtils {

    // Copies an object by serializing and deserializing it; returns null on I/O or class errors
    public static Object deepCopy(Object obj) {
        // Null input gives null without creating any streams.
        if (obj == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream;
        ObjectOutputStream objectOutputStream=null;
        Object readObject;
        ObjectInputStream objectInputStream=null;
        try {
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                // Every object reachable from obj must be Serializable. Otherwise an IOException
                // is thrown, and the method ends up returning null.
                objectOutputStream.writeObject(obj);
                objectOutputStream.flush();
                // The input stream reads the flushed byte array, so the copy is built only from
                // fully written data.
                objectInputStream =  new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                readObject = objectInputStream.readObject();
            } finally {
                // Both streams are closed whether or not copying succeeded. An IOException from
                // close is caught below, so it also yields null.
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            }
            return readObject;
        } catch (IOException | ClassNotFoundException closedGroup) {
            return null;
        }
    }

    /**
     * Pairs keys and values by index. For example, key "b" with keys {"a","b","b"} and values
     * {"1","2"} checks only two slots and returns "2". The first match wins over later duplicates,
     * and a null key matches a null entry.
     */
    public static String findMatchingValue(String key, String[] filterKeys, String[] filterValues) {
        // Either array being null throws NullPointerException up front, even when key would match
        // nothing.
        Objects.requireNonNull(filterKeys);
        Objects.requireNonNull(filterValues);
        int length = Math.min(filterKeys.length, filterValues.length);
        for (int i = 0; i < length; i++) {
            String filterKey = filterKeys[i];
            boolean matches = key == null ? filterKey == null : key.equals(filterKey);
            if (matches) {
                return filterValues[i];
            }
        }
        // A missing key and a key mapped to null both give null here, so callers cannot tell them
        // apart.
        return null;
    }
}
