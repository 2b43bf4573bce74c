package zalsavel;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model read from and written to server JSON, with its table and row values.
 */
public interface JsonModel {
    Object fromJson(JSONObject json) throws JSONException;

    JSONObject toJson() throws JSONException;

    String getTableName();

    ContentValues toContentValues();
}
