/*
 * Supplies a Gson instance; ViewComponent inherits this accessor.
 */
package zalsavel;

import com.google.gson.Gson;

public interface GsonProvider2 {
    Gson getGson();
}
