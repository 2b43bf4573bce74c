package zalsavel;

public final class UrlUtils {

    /**
     * Joins path segments with "/", adding a delimiter only where a segment
     * before the last one does not already end with it.
     *
     * @return the joined path, or null when no segments are given
     */
    public static String join(String... paths) {
        if (paths == null || paths.length == 0)
            return null;

        StringBuilder urlBuilder = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            urlBuilder.append(paths[i]);
            // A delimiter is added only between segments; a leading "/" is kept, so ("a", "/b")
            // gives "a//b".
            if (!paths[i].endsWith("/") && i < paths.length - 1)
                urlBuilder.append("/");
        }
        return urlBuilder.toString();
    }

    /**
     * Joins path segments and makes sure the result ends with "/".
     *
     * @return the joined path, or null when no segments are given
     */
    public static String joinWithTrailingSlash(String... paths) {
        if (paths.length == 0)
            return null;
        String latest = paths[paths.length - 1];
        // ("a", "b") and ("a", "b/") both give "a/b/".
        return latest.endsWith("/") ? join(paths) : join(paths) + "/";
    }
}
