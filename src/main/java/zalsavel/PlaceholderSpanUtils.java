/*
 * Turns text containing {{key}} placeholders into styled text. Plain parts are parsed as HTML, and
 * a placeholder whose key maps to a drawable becomes a single space carrying an ImageSpan.
 * applyImagePlaceholder wraps one key and one drawable in a map. buildSpannedText then splits the
 * text into segments, logs them and appends each one in order.
 */
package zalsavel;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utils for ImageSpans.
 */

public final class PlaceholderSpanUtils {

  private static final Logger LOG = Logger.createLogger().tag("SpannableUtils").reset();

  public static SpannableStringBuilder applyImagePlaceholder(String text, String key,
      @DrawableRes int drawableRes) {
    // Placeholder lowercases its key, so only a lowercase key can match. With key "coin", the text
    // "{{Coin}}" gets the image, but a key of "Coin" never matches anything.
    Map<String, Integer> mapKeyToResource = new HashMap<>(1);
    mapKeyToResource.put(key, drawableRes);
    return buildSpannedText(text, mapKeyToResource);
  }

  private static SpannableStringBuilder buildSpannedText(@NonNull String text,
      @NonNull Map<String, Integer> mapKeyToResource) {
    ArrayList<Segment> segments = new ArrayList<>();

    tokenize(text, segments);
    logSegments(segments);

    SpannableStringBuilder spannable = new SpannableStringBuilder();
    Context context = AppComponentHolder.instance.appComponent.getContext();
    for (Segment s : segments) {
      if (s instanceof TextSegment) {
        // Each text segment is parsed as HTML on its own, so a tag opened before a placeholder is
        // not closed by one after it.
        spannable.append(Html.fromHtml(((TextSegment) s).text));
      } else if (s instanceof Placeholder){
        String placeholderKey = ((Placeholder) s).key;
        // A placeholder with an unmapped key is dropped and leaves nothing in the output.
        if (mapKeyToResource.containsKey(placeholderKey)) {
          spannable.append(" ");

          ImageSpan placeholderSpan;
          placeholderSpan = new ImageSpan(context, mapKeyToResource.get(placeholderKey));
          // The span covers only the space just appended, which is the last character.
          spannable.setSpan(placeholderSpan, spannable.length() - 1, spannable.length(), 0);
        }
      }
    }
    return spannable;
  }

  // Splits the text into plain segments and {{key}} placeholders.
  private static void tokenize(String text, ArrayList<Segment> segments) {
    // Stops one short of the end because each step reads two characters. If the text holds no
    // complete {{...}} pair, the whole text becomes a single text segment.
    for (int i = 0; i < text.length() - 1; i++) {
      String substring = text.subSequence(i, i + 2).toString();
      if (substring.equals("{{")) {
        // Searches for the first closing pair after the opening one. For "a{{b}}c" this gives text
        // "a", placeholder "b" and text "c"; "{{}}" gives one placeholder with an empty key.
        for (int j = i + 2; j < text.length() - 1; j++) {
          String next = text.subSequence(j, j + 2).toString();
          if (next.equals("}}")) {
            if (i > 0) {
              segments.add(new TextSegment(text.subSequence(0, i).toString()));
            }
            segments.add(new Placeholder(
                text.subSequence(i += 2, j).toString()));
            if (j + 2 < text.length()) {
              String remainingText = text.substring(j + 2);
              // The rest is tokenized again only if it holds another opener. For "a{{b}}c{{d", the
              // recursive call finds no closer and keeps "c{{d" as one text segment.
              if (remainingText.contains("{{")) {
                tokenize(remainingText, segments);
              } else {
                segments.add(new TextSegment(remainingText));
              }
            }
            // Returning here stops the whole-text fallback below from running after segments were
            // already added.
            return;
          }
        }
      }
    }
    segments.add(new TextSegment(text));
  }

  private static void logSegments(List<Segment> segments) {
    for (Segment s : segments) {
      if (s instanceof TextSegment) {
        String text = ((TextSegment) s).text;
        LOG.debug("text: " + text + ", " + text.length(), new Object[0]);
      } else if (s instanceof Placeholder){
        String key = ((Placeholder) s).key;
        LOG.debug("placeholder: " + key + ", " + key.length(), new Object[0]);
      }
    }
  }

  /**
   * Common base that lets both kinds of segment share one list; it has no members.
   */
  private abstract static class Segment {/*marker*/}

  static final class TextSegment extends Segment {
    String text;
    public TextSegment(String text) {
      this.text = text;
    }
  }

  static final class Placeholder extends Segment {
    String key;

    public Placeholder(String key) {
      this.key = key.toLowerCase();
    }
  }
}
