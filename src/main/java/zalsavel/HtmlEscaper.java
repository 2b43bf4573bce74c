package zalsavel;

public final class HtmlEscaper {
    private static final int DEFAULT_LIMIT = 3;

    public static String escapeAngleBrackets(String input) {
        // Null, empty or bracket-free input is returned unchanged.
        return input != null && input.length() != 0 && (input.indexOf("<") != -1 || input.indexOf(">") != -1) ? escapeBuffer(new StringBuffer(input)) : input;
    }

    private static String escapeBuffer(StringBuffer input) {
        for (int i = 0; i < input.length(); ++i) {
            char ch = input.charAt(i);
            if (ch == '<') {
                // The index lands on the inserted '&', and the inserted text has no brackets, so
                // it is never re-escaped. For example, "a<b" becomes "a&lt;b".
                input.replace(i, i + 1, "&lt;");
            } else if (ch == '>') {
                input.replace(i, i + 1, "&gt;");
            }
        }

        return input.toString();
    }
}
