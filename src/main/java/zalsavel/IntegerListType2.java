/*
 * Another Gson type token for List<Integer>, keeping the element type for adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntegerListType2 extends TypeToken<List<Integer>> {}
