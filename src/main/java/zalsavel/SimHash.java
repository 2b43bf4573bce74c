/*
 * Builds a text fingerprint. Lines are lowercased and split into words by TextUtils2.splitWords,
 * and ShingleBuilder turns those words into shingles held in a PriorityQueue ordered by
 * PositionComparator. Each shingle's text is then digested, and the digests are Base64-encoded
 * into one string.
 */
package zalsavel;

import android.support.annotation.Keep;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.PriorityQueue;

@Keep
public final class SimHash {
    private final MessageDigestProvider digester = new MD5Digester();
    private final int hashBits;
    private final int seed;
    private final int shingleWindow;

    public SimHash(int hashBits) {
        this.hashBits = hashBits;
        this.shingleWindow = 6;
        this.seed = 0;
    }

    /**
     * Lowercasing with Locale.US keeps the output independent of the device locale; each entry
     * ends with a newline so entries never merge into one line.
     */
    public final String fingerprint(ArrayList<String> content) {
        StringBuilder sb = new StringBuilder();
        Iterator it = content.iterator();
        while (it.hasNext()) {
            sb.append(((String) it.next()).toLowerCase(Locale.US)).append('\n');
        }
        return fingerprintLines(sb.toString());
    }

    private String fingerprintLines(String content) {
        String[] lines = content.split("\n");
        // Only content made solely of newlines reaches here; an empty list gives one empty line,
        // no shingles, and an empty string.
        if (lines.length == 0) {
            return "";
        }
        Base64Encoder byteStream = new Base64Encoder();
        PriorityQueue<Shingle> queue = new PriorityQueue(this.hashBits, new PositionComparator(this));
        for (String line : lines) {
            String[] onlyWords = TextUtils2.splitWords(line, false);
            if (onlyWords.length != 0) {
                ShingleBuilder.build(onlyWords, this.hashBits, this.shingleWindow, queue);
            }
        }
        Iterator it = queue.iterator();
        while (it.hasNext()) {
            try {
                byteStream.write(this.digester.digest(((Shingle) it.next()).text));
            } catch (IOException e) {
                Logger2.error("Error while writing hash to byteStream", e);
                break;
            }
        }
        return byteStream.toString();
    }
}
