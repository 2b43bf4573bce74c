/*
 * Gson type token for a list of String-valued Param tags.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class TagListType extends TypeToken<List<Param<String>>> {
}
