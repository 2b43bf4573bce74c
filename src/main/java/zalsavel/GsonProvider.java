/*
 * Contract for any component that can hand out a Gson instance.
 */
package zalsavel;

import com.google.gson.Gson;

public interface GsonProvider {
    Gson getGson();
}
