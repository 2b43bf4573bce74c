/*
 * Glide cache key pairing a string label with another Key: keys are equal only when label and
 * inner key both match, and the disk-cache digest receives the label's UTF-8 bytes followed by
 * whatever the inner key adds.
 */
package zalsavel;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

final class CompositeDigestKey implements Key {
    private final String label;
    private final Key inner;

    public CompositeDigestKey(String label, Key inner) {
        this.label = label;
        this.inner = inner;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals;
        if (this == o) {
            equals = true;
        } else {
            // Comparing exact classes means no other Key type, even one with the same label, is
            // ever equal.
            if (o == null || getClass() != o.getClass()) {
                equals = false;
            } else {
                final CompositeDigestKey data = (CompositeDigestKey)o;
                if (!this.label.equals(data.label)) {
                    equals = false;
                }
                else {
                    if (!this.inner.equals(data.inner)) {
                        equals = false;
                    }
                    else {
                        equals = true;
                    }
                }
            }
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        // Combines label then inner with a 31 multiplier, matching the two fields equals compares.
        return this.label.hashCode() * 31 + this.inner.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) throws UnsupportedEncodingException {
        // Order matters: label bytes go in before the inner key's, so swapping them would change
        // every disk cache key.
        messageDigest.update(this.label.getBytes("UTF-8"));
        this.inner.updateDiskCacheKey(messageDigest);
    }
}
