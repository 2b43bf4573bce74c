/*
 * Immutable holder for a label, a Bundle of extras and a list of Uris; label and extras are
 * public, while the Uri list has no accessor here.
 */
package zalsavel;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public final class LinkPayload {
    public LinkPayload(String label, Bundle extras, List<Uri> uris) {
        this.label = label;
        this.extras = extras;
        this.uris = uris;
    }

    private final List<Uri> uris;

    public final String label;

    public final Bundle extras;
}
