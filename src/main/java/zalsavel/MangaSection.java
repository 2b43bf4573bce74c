/*
 * Named sections of manga data whose string values match their Gson serialized names; toString
 * returns that value, which differs from name() because it is lowercase and sometimes worded
 * differently, such as CHARACTERS as character.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum MangaSection {
    @SerializedName("basic_info") BASIC_INFO("basic_info"),
    @SerializedName("summary") SUMMARY("summary"),
    @SerializedName("chapters") CHAPTERS("chapters"),
    @SerializedName("author") AUTHOR("author"),
    @SerializedName("artworks") ARTWORKS("artworks"),
    @SerializedName("sub_genres") SUB_GENRES("sub_genres"),
    @SerializedName("character") CHARACTERS("character"),
    @SerializedName("publisher") PUBLISHER("publisher"),
    @SerializedName("scanlator") SCANLATOR("scanlator"),
    @SerializedName("other_fact") OTHER_FACT("other_fact"),
    @SerializedName("related_series") RELATED_SERIES("related_series"),
    @SerializedName("same_author") SAME_AUTHOR("same_author"),
    @SerializedName("social_stats") SOCIAL_STATS("social_stats"),
    @SerializedName("feature_collections") FEATURE_COLLECTION("feature_collections");

    private String value;

    MangaSection(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Returns a new mutable ArrayList copy, so callers may add or remove; no arguments give an
     * empty list.
     */
    public static List<MangaSection> toList(MangaSection... sections) {
        return new ArrayList<>(Arrays.asList(sections));
    }
}
