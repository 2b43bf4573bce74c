package zalsavel;

/**
 * Field names, each with its JSON name. read_date and readDate are separate constants.
 */
public enum MangaFieldName {
    @JsonName(value = "name")
    NAME,
    @JsonName(value = "author")
    AUTHOR,
    @JsonName(value = "read_date")
    READ_DATE,
    @JsonName(value = "last_modified")
    LAST_MODIFIED,
    @JsonName(value = "readDate")
    READ_DATE_LEGACY,
    @JsonName(value = "last_updated")
    LAST_UPDATED;

}
