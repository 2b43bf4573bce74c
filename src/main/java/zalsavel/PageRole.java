/*
 * Page roles with lowercase values; fromValue matches case-insensitively and throws
 * IllegalArgumentException for null or unmatched text rather than defaulting.
 */
package zalsavel;

public enum PageRole {
    INTRO("intro"),
    CREDIT("credit");

    private final String value;

    PageRole(String value) {
        this.value = value;
    }

    @Override
    final public String toString() {
        return value;
    }

    public static PageRole fromValue(String value) {
        for(PageRole role : values()) {
            if(role.value.equalsIgnoreCase(value)) {
                return role;
            }
        }

        throw new IllegalArgumentException("Invalid MangaPageRole value: " + value);
    }
}
