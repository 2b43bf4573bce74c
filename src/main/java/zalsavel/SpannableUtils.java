/*
 * Builds styled text in which "{{name}}" markers are replaced by inline drawable images. tokenize
 * splits the string into text and placeholder tokens, and each text token is parsed as HTML on its
 * own. Each placeholder found in the attachment map becomes a single space carrying an ImageSpan.
 * Tokens are logged at debug level before the text is assembled.
 */
package zalsavel;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SpannableUtils {
    private static final Logger log = Logger.createLogger().tag("SpannableUtils").child();

    public static SpannableStringBuilder createTextWithImage(Context context, String text,
                                                             String placeholder, int imageResourceId) {
        // Only one placeholder is mapped. Tokens are lowercased, so placeholder must be lowercase
        // to match; an unmatched marker is left out of the result.
        Map<String, Integer> imageAttachments = new HashMap<>(1);
        imageAttachments.put(placeholder, imageResourceId);

        return buildSpannable(context, text, imageAttachments);
    }

    private static SpannableStringBuilder buildSpannable(Context context, String text,
                                                         Map<String, Integer> imageAttachments) {
        ArrayList<Token> tokens = new ArrayList<>();
        tokenize(text, tokens);
        logTokens(tokens);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Token token : tokens) {
            if (token instanceof TextToken) {
                String text1 = ((TextToken) token).text;
                // Each text piece is parsed separately, so an HTML tag opened before a placeholder
                // and closed after it does not carry across the image.
                builder.append(Html.fromHtml(text1));
            } else if (token instanceof PlaceholderToken) {
                String key = ((PlaceholderToken) token).key;

                // A placeholder with no mapped image adds nothing at all, not even the space.
                if (imageAttachments.containsKey(key)) {
                    builder.append(" ");
                    int resId = imageAttachments.get(key);
                    ImageSpan attachment =
                            new ImageSpan(context, resId);

                    // The span covers only the one space appended just above, which the image then
                    // draws over.
                    builder.setSpan(attachment,
                            builder.length() - 1, builder.length(), 0);
                }
            }
        }
        return builder;
    }

    // Splits the text into plain text and {{placeholder}} tokens.
    private static void tokenize(String text, ArrayList<Token> tokenList) {
        // Text without a closed "{{...}}" pair becomes a single text token, and so does leftover
        // text that has "{{" but no "}}". For example, "a {{x}} b"
        // gives "a ", x, " b". Empty text adds nothing.
        for (int i = 0; i < text.length() - 1; i++) {
            String twoChars = text.substring(i, i + 2);
            if (twoChars.equals("{{")) {
                // The inner scan takes the first "}}" after the "{{", so "{{a {{b}}" yields the
                // single key "a {{b".
                for (int j = i + 2; j < text.length() - 1; j++) {
                    twoChars = text.substring(j, j + 2);
                    if (twoChars.equals("}}")) {
                        // Text before the first marker is added only when it is non-empty, so a
                        // string starting with "{{" begins with a placeholder token.
                        if (i > 0) {
                            tokenList.add(new TextToken(text.substring(0, i)));
                        }
                        tokenList.add(new PlaceholderToken(text.substring(i + 2, j)));

                        if (j + 2 < text.length()) {
                            String leftover = text.substring(j + 2);
                            // Leftover text containing "{{" is tokenized recursively so later
                            // markers are found; leftover without it is added whole, even if it
                            // holds "}}".
                            if (leftover.contains("{{")) {
                                tokenize(leftover, tokenList);
                            } else {
                                tokenList.add(new TextToken(leftover));
                            }
                        }

                        return;
                    }
                }
            }
        }
        if (!text.isEmpty()) {
            tokenList.add(new TextToken(text));
        }
    }

    private static void logTokens(List<Token> tokenList) {
        for (Token token : tokenList) {
            if (token instanceof TextToken) {
                String text = ((TextToken) token).text;
                log.debug("text: " + text + ", " + text.length(), new Object[0]);
            } else if (token instanceof PlaceholderToken) {
                String key = ((PlaceholderToken) token).key;
                log.debug("placeholder: " + key + ", " + key.length(), new Object[0]);
            }
        }
    }

    static final class PlaceholderToken extends Token {
        String key;

        public PlaceholderToken(String description) {
            // Keys are lowercased here, so "{{Icon}}" looks up "icon" in the attachment map.
            key = description.toLowerCase();
        }
    }

    static final class TextToken extends Token {
        String text;

        public TextToken(String text) {
            this.text = text;
        }
    }

    abstract static class Token {
        private Token() {}
    }
}
