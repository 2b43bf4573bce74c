/*
 * Contract that returns favorites, updates and downloads as JSON arrays and ids as strings.
 */
package zalsavel;

import java.util.List;

import org.json.JSONArray;

public interface LocalDataSource {
    JSONArray getFavorites() throws Exception;

    List<String> getIds() throws Exception;

    JSONArray getUpdates() throws Exception;

    JSONArray getDownloads() throws Exception;
}
