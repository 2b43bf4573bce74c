/*
 * Manga field names, each mapped by Gson's SerializedName to its JSON string; both the "read_date"
 * and "readDate" spellings are included.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public enum MangaFieldName {
    @SerializedName(value = "name")
    NAME,
    @SerializedName(value = "author")
    AUTHOR,
    @SerializedName(value = "read_date")
    READ_DATE,
    @SerializedName(value = "last_modified")
    LAST_MODIFIED,
    @SerializedName(value = "readDate")
    READ_DATE_LEGACY,
    @SerializedName(value = "last_updated")
    LAST_UPDATED;

}
