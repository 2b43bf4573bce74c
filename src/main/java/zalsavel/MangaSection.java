package zalsavel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each constant carries the wire string also given in its JsonKey. CHARACTERS uses "character" and
 * FEATURE_COLLECTION uses "feature_collections", so rename the constant and the string together.
 */
public enum MangaSection {
    @JsonKey("basic_info") BASIC_INFO("basic_info"),
    @JsonKey("summary") SUMMARY("summary"),
    @JsonKey("chapters") CHAPTERS("chapters"),
    @JsonKey("author") AUTHOR("author"),
    @JsonKey("artworks") ARTWORKS("artworks"),
    @JsonKey("sub_genres") SUB_GENRES("sub_genres"),
    @JsonKey("character") CHARACTERS("character"),
    @JsonKey("publisher") PUBLISHER("publisher"),
    @JsonKey("scanlator") SCANLATOR("scanlator"),
    @JsonKey("other_fact") OTHER_FACT("other_fact"),
    @JsonKey("related_series") RELATED_SERIES("related_series"),
    @JsonKey("same_author") SAME_AUTHOR("same_author"),
    @JsonKey("social_stats") SOCIAL_STATS("social_stats"),
    @JsonKey("feature_collections") FEATURE_COLLECTION("feature_collections");

    private String value;

    MangaSection(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Returns a resizable copy, unlike the fixed-size view from Arrays.asList. Calling it with no
     * arguments gives an empty list.
     */
    public static List<MangaSection> toList(MangaSection... sections) {
        return new ArrayList<>(Arrays.asList(sections));
    }
}
